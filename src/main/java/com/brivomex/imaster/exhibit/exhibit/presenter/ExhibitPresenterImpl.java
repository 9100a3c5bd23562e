/*
 * Requests exhibit pages from the server and hands each result to the list-paging logic it
 * inherits from CollectListPresenter, reporting the total count to the view first. Every load,
 * plain or filtered, goes through loadFilteredExhibits, and the plain form passes no filter
 * answers and empty keywords.
 */
package com.brivomex.imaster.exhibit.exhibit.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibit.ExhibitContract;
import com.brivomex.imaster.exhibit.exhibitor.presenter.CollectListPresenter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitPageData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * Loads the exhibit list page by page (the first page is page 1) and adds or cancels a favourite.
 * The guide over the list is shown once per install.
 */
public class ExhibitPresenterImpl extends CollectListPresenter implements ExhibitContract.ExhibitPresenter {

    /**
     * Number of the first page, given to the parent with every result so it can compare against
     * the loaded page.
     */
    private static final int START_PAGE = 1;

    private final ExhibitContract.ExhibitView mExhibitView;

    public ExhibitPresenterImpl(ExhibitContract.ExhibitView view) {
        // The two strings are handed to the parent unchanged; this class does not read them.
        super(view, "exhibit_guide", "exhibit_list_guide_shown");
        mExhibitView = view;
    }

    @Override
    public void start() {
        // Starting always loads page 1 with an empty sort.
        loadExhibits(START_PAGE, "");
    }

    @Override
    public void loadExhibits(int pageNum, String sort) {
        loadFilteredExhibits(pageNum, null, "", sort);
    }

    @Override
    public void loadFilteredExhibits(final int pageNum, List<FilterExhibitorData> questionList, String keywords, String sort) {
        ExhibitListRequest request = ExhibitListRequest.create(pageNum, questionList, keywords, sort);
        new BaseNewRequest<>(request).post(new EFDataCallback<ExhibitPageData>(ExhibitPageData.class) {
            @Override
            public void onDataSuccess(ExhibitPageData data) {
                // The count is reported on every page, not only the first, and before the rows are
                // passed on.
                mExhibitView.onExhibitCount(data.getTotal());
                // pageNum travels with START_PAGE so the parent can tell a first page from a later
                // one, and hasNextPage tells it whether more remain.
                onLoadDataSuccess(false, pageNum, START_PAGE, data.isHasNextPage(), data.getList());
            }

            @Override
            public void onFailed(String message) {
                onLoadDataFailed(false, pageNum, START_PAGE, message);
            }

            @Override
            public void onDevFailed(String message) {
                // Developer-side failures take the same path as ordinary ones, so the view sees a
                // single kind of error.
                onFailed(message);
            }
        });
    }
}
