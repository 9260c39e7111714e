/*
 * Holds a nullable reference to its view, set by attachView and cleared by detachView; attachView
 * also records the presenter's runtime class name.
 */
package com.belmelio.leque.base;

public abstract class BasePresenter<T> {
    public T view;
    public String className;

    public void attachView(T view) {
        this.view = view;
        className = getClass().getName();
    }

    public void detachView() {
        view = null;
    }

}
