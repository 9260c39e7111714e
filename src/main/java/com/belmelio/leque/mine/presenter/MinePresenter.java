package com.belmelio.leque.mine.presenter;

import com.belmelio.leque.base.BasePresenter;

/**
 * Typed on Object, so it is tied to no view interface and sends no requests.
 */
public class MinePresenter extends BasePresenter<Object> {
}
