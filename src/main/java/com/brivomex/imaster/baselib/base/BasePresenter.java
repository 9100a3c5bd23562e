package com.brivomex.imaster.baselib.base;

import java.util.Collection;

/**
 * Presenter of a paged list screen. A subclass loads a page and passes the outcome to
 * onLoadDataSuccess or onLoadDataFailed, which pick the view callback for it.
 */
public abstract class BasePresenter implements BaseMvpContract {

    protected BaseView mView;

    @SuppressWarnings("unchecked")
    public BasePresenter(BaseView view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * pageNum is the page that was loaded and startPage the number of the first page. An empty
     * first page is reported as empty; a later page is passed on even when it is empty.
     */
    @SuppressWarnings("unchecked")
    public void onLoadDataSuccess(boolean isCache, int pageNum, int startPage, boolean hasNextPage, Collection data) {
        if (pageNum == startPage) {
            if (data == null || data.isEmpty()) {
                mView.onLoadFirstDataEmpty(isCache);
            } else {
                mView.onLoadFirstDataSuccess(isCache, hasNextPage, data);
            }
        } else {
            mView.onLoadMoreDataSuccess(pageNum, hasNextPage, data);
        }
    }

    /**
     * The same with the number of pages instead of a next-page flag: a next page exists while
     * pageNum is below totalPage.
     */
    public void onLoadDataSuccess(boolean isCache, int pageNum, int startPage, int totalPage, Collection data) {
        onLoadDataSuccess(isCache, pageNum, startPage, pageNum < totalPage, data);
    }

    public void onLoadDataFailed(boolean isCache, int pageNum, int startPage, String msg) {
        mView.onLoadDataFailed(isCache, pageNum, pageNum == startPage, msg);
    }
}
