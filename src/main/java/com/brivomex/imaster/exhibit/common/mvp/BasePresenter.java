package com.brivomex.imaster.exhibit.common.mvp;

import com.brivomex.imaster.exhibit.common.mvp.view.BaseView;

/**
 * A presenter bound to its view for its whole life.
 */
public abstract class BasePresenter {

    protected final BaseView mView;

    public BasePresenter(BaseView view) {
        mView = view;
    }

    public abstract void start();
}
