package com.alrara.mydream11.base;

/**
 * Holds the view a presenter talks to between attachView and detachView.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
