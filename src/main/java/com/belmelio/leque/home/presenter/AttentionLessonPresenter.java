package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;

/**
 * Presenter of the focused-lesson screen, which makes no request.
 */
public class AttentionLessonPresenter extends BasePresenter<Object> {
}
