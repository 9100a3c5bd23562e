package com.brivomex.imaster.exhibit.exhibitor.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorCollectContract;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListV3Request;
import com.brivomex.imaster.exhibit.model.request.IHttpApi;
import com.brivomex.imaster.exhibit.model.request.SearchExhibitorListRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Loads the exhibitor list page by page (API.EXHIBITOR_LIST_INCLUDE_FILTER_V2) and collects or
 * un-collects an exhibitor. Page 1 is the first page. Answers that arrive after detach are
 * dropped.
 */
public class ExhibitorPresenter extends BasePresenter implements ExhibitorCollectContract.ExhibitorPresenterContract {

    public static final int PAGE_START = 1;

    private static final String GUIDE_PREFS = "exhibitor_list_guide";
    private static final String KEY_GUIDE_SHOWN = "guideShown";

    private ExhibitorCollectContract.ListView mCallback;
    private final List<Call<ResponseBody>> mCalls = new ArrayList<>();

    public ExhibitorPresenter(ExhibitorCollectContract.ListView view) {
        super(view);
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
     * The guide shows the first time the list is opened on this device.
     */
    @Override
    public void loadGuideStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GUIDE_PREFS, Context.MODE_PRIVATE);
        boolean show = !prefs.getBoolean(KEY_GUIDE_SHOWN, false);
        if (show) {
            prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        }
        if (mCallback instanceof ExhibitorCollectContract.CollectCallback) {
            ((ExhibitorCollectContract.CollectCallback) mCallback).showGuideStatus(show);
        }
    }

    @Override
    public void changeCollection(boolean add, final String collectionId, String subjectType, String id) {
        if (add) {
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(false, subjectType, id, collectionId);
            mCalls.add(new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    if (collectView() != null) collectView().onCallbackAddCollection(true, data == null ? "" : data.getId(), "");
                }

                @Override
                public void onFailed(String message) {
                    if (collectView() != null) collectView().onCallbackAddCollection(false, "", message);
                }

                @Override
                public void onDevFailed(String message) {
                    onFailed(message);
                }
            }));
        } else {
            CancleCollectionRequest request = CancleCollectionRequest.createCollectionRequest(true, subjectType, id, collectionId);
            mCalls.add(new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    if (collectView() != null) collectView().onCallbackCancleCollection(true, data == null ? collectionId : data.getId(), "");
                }

                @Override
                public void onFailed(String message) {
                    if (collectView() != null) collectView().onCallbackCancleCollection(false, collectionId, message);
                }

                @Override
                public void onDevFailed(String message) {
                    onFailed(message);
                }
            }));
        }
    }

    /**
     * The view when it has the collect button, else null.
     */
    private ExhibitorCollectContract.CollectCallback collectView() {
        return mCallback instanceof ExhibitorCollectContract.CollectCallback ? (ExhibitorCollectContract.CollectCallback) mCallback : null;
    }

    /**
     * The view is gone: running requests are cancelled and later answers dropped.
     */
    @Override
    public void detach() {
        mCallback = null;
        for (Call<ResponseBody> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }
}
