package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;

/**
 * 空Presenter
 */
public class EmptyPresenter extends BasePresenter<Object> {
}
