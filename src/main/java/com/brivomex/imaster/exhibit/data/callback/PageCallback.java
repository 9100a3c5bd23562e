package com.brivomex.imaster.exhibit.data.callback;

import com.brivomex.imaster.baselib.base.BasePresenter;

import java.util.List;

/**
 * One page of a paged list, handed to its presenter; the first page is 1. A full page (pageRows
 * items) means there may be a next one. A refusal and a failed request both fail the page.
 */
public class PageCallback extends EFDataCallback<List<Object>> {

    private final BasePresenter presenter;
    private final int pageNum;
    private final int pageRows;

    public PageCallback(Class<?> itemClass, BasePresenter presenter, int pageNum, int pageRows) {
        super(itemClass, true);
        this.presenter = presenter;
        this.pageNum = pageNum;
        this.pageRows = pageRows;
    }

    @Override
    public void onDataSuccess(List<Object> data) {
        presenter.onLoadDataSuccess(false, pageNum, 1, data != null && data.size() >= pageRows, data);
    }

    @Override
    public void onFailed(String message) {
        presenter.onLoadDataFailed(false, pageNum, 1, message);
    }

    @Override
    public void onDevFailed(String message) {
        onFailed(message);
    }

    @Override
    public void onStateCode(String message) {
        onFailed(message);
    }
}
