package com.belmelio.leque.mine.presenter;

import com.belmelio.leque.base.BasePresenter;

/**
 * 什么都不做的presenter
 */

public class EmptyPresenter extends BasePresenter<Object> {
}
