package com.brivomex.imaster.exhibit.exhibitor.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorCollectContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListV3Request;
import com.brivomex.imaster.exhibit.model.request.IHttpApi;
import com.brivomex.imaster.exhibit.model.request.SearchExhibitorListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * Loads the exhibitor list page by page (API.EXHIBITOR_LIST_INCLUDE_FILTER_V2) and collects or
 * un-collects an exhibitor. Page 1 is the first page. Answers that arrive after detach are
 * dropped.
 */
public class ExhibitorPresenter extends CollectListPresenter implements ExhibitorCollectContract.ExhibitorPresenterContract {

    public static final int PAGE_START = 1;

    private ExhibitorCollectContract.ListView mCallback;

    public ExhibitorPresenter(ExhibitorCollectContract.ListView view) {
        super(view, "exhibitor_list_guide", "guideShown");
        mCallback = view;
    }

    @Override
    public void start() {
        loadExhibitorList(PAGE_START, "", "");
    }

    @Override
    public void loadExhibitorList(int page, String sort, String tagId) {
        ExhibitorListV3Request request = ExhibitorListV3Request.createRequestListByAtrName(page, sort);
        request.setTagIds(tagId);
        load(request, page);
    }

    @Override
    public void loadFilteredExhibitorList(int page, List<FilterExhibitorData> filterData, String tagId, String sort) {
        ExhibitorListV3Request request = ExhibitorListV3Request.createRequestListByTagsAndAtrName(page, filterData, sort);
        request.setTagIds(tagId);
        load(request, page);
    }

    /**
     * Exhibitors whose name, booth or labels contain the keyword (API.SEARCH_EXHIBITOR_LIST).
     */
    public void searchExhibitorList(int page, String keyword) {
        load(SearchExhibitorListRequest.createRequestSearch(page, keyword), page);
    }

    /**
     * Sends one list page; the total goes to onExhibitorCount, the rows to the page callbacks.
     */
    protected void load(IHttpApi request, final int page) {
        mCalls.add(new BaseNewRequest<>(request).post(new EFDataCallback<ExhibitorListResponse>(ExhibitorListResponse.class) {
            @Override
            public void onDataSuccess(ExhibitorListResponse data) {
                if (mCallback == null) return;
                mCallback.onExhibitorCount(data == null ? 0 : data.getTotal());
                onLoadDataSuccess(false, page, PAGE_START, data != null && data.isHasNextPage(),
                        data == null ? null : data.getList());
            }

            @Override
            public void onFailed(String message) {
                if (mCallback == null) return;
                onLoadDataFailed(false, page, PAGE_START, message);
            }

            @Override
            public void onDevFailed(String message) {
                onFailed(message);
            }
        }));
    }

    /**
     * The view is gone: running requests are cancelled and later answers dropped.
     */
    @Override
    public void detach() {
        mCallback = null;
        super.detach();
    }
}
