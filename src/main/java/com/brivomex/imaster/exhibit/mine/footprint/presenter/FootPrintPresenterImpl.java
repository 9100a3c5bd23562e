package com.brivomex.imaster.exhibit.mine.footprint.presenter;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.mine.footprint.FootPrintContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;

/**
 * Loads what the user viewed, newest first: exhibits (PRODUCT) or exhibitors (ACTOR).
 */
public class FootPrintPresenterImpl extends FootPrintContract.FootPrintPresenter {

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

    /**
     * The same page request as the favourites', to the footprint list command.
     */
    private void load(String subjectType, Class<?> itemClass, int page, int pageSize) {
        new BaseNewRequest<>(CollectionListRequest.create(subjectType, page, pageSize, null))
                .post(API.FOOTPRINT_LIST, new PageCallback(itemClass, this, page, pageSize));
    }
}
