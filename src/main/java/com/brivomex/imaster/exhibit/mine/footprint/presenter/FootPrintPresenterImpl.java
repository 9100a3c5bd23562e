package com.brivomex.imaster.exhibit.mine.footprint.presenter;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.footprint.FootPrintContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FootprintListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;

import java.util.List;

/**
 * Loads what the user viewed, newest first: exhibits (PRODUCT) or exhibitors (ACTOR).
 */
public class FootPrintPresenterImpl extends FootPrintContract.FootPrintPresenter {

    private static final int START_PAGE = 1;

    public FootPrintPresenterImpl(BaseView footPrintView) {
        super(footPrintView);
    }

    /**
     * Nothing to prepare: each tab asks for its own pages.
     */
    @Override
    public void start() {
    }

    @Override
    public void loadExhibits(int page, int pageSize) {
        load("PRODUCT", HomeRecommendExhibit.class, page, pageSize);
    }

    @Override
    public void loadExhibitors(int page, int pageSize) {
        load("ACTOR", ExhibitorListData.class, page, pageSize);
    }

    private void load(String subjectType, Class<?> itemClass, final int page, final int pageSize) {
        new BaseNewRequest<>(FootprintListRequest.create(subjectType, page, pageSize)).post(new EFDataCallback<List<Object>>(itemClass, true) {
            @Override
            public void onDataSuccess(List<Object> data) {
                onLoadDataSuccess(false, page, START_PAGE, data != null && data.size() >= pageSize, data);
            }

            @Override
            public void onFailed(String message) {
                onLoadDataFailed(false, page, START_PAGE, message);
            }

            @Override
            public void onDevFailed(String message) {
                onLoadDataFailed(false, page, START_PAGE, message);
            }
        });
    }
}
