package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;

/**
 * 空Presenter
 */
public class EmptyPresenterTwo extends BasePresenter<Object> {
}
