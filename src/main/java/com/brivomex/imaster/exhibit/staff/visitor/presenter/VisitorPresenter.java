package com.brivomex.imaster.exhibit.staff.visitor.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.SearchVisitorListRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorListV2Request;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorListResponse;
import com.brivomex.imaster.exhibit.staff.visitor.VisitorContract;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Loads the visitor pages for VisitorContract.View. A search answer holds every match, so it is
 * reported as complete (the first flag true); a failed page reports whether it was a later one.
 */
public class VisitorPresenter extends BasePresenter implements VisitorContract.Presenter {

    private static final String GUIDE_PREFS = "visitor_list_guide";
    private static final String KEY_GUIDE_SHOWN = "shown";

    private VisitorContract.View mVisitorView;
    private final List<Call<ResponseBody>> mCalls = new ArrayList<>();

    public VisitorPresenter(VisitorContract.View view) {
        super(view);
        mVisitorView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadVisitors(int pageNum, boolean isCache) {
        send(new BaseNewRequest<>(VisitorListV2Request.createRequest(null, pageNum)), isCache, pageNum);
    }

    @Override
    public void filterVisitors(int pageNum, List<FilterExhibitorData> filterTags) {
        send(new BaseNewRequest<>(VisitorListV2Request.createRequest(filterTags, pageNum)), false, pageNum);
    }

    @Override
    public void searchVisitors(int pageNum, String keyword, List<FilterExhibitorData> filterTags) {
        SearchVisitorListRequest request = SearchVisitorListRequest.createRequest(filterTags, pageNum);
        request.setSearchKeywords(keyword);
        send(new BaseNewRequest<>(request), true, pageNum);
    }

    private void send(BaseNewRequest<?> request, final boolean complete, final int pageNum) {
        mCalls.add(request.post(new EFDataCallback<VisitorListResponse>(VisitorListResponse.class) {
            @Override
            public void onDataSuccess(VisitorListResponse data) {
                if (mVisitorView == null) {
                    return;
                }
                if (pageNum == 1) {
                    mVisitorView.onVisitorCount(data == null ? 0 : data.getTotal());
                }
                onLoadDataSuccess(complete, pageNum, 1, data != null && data.isHasNextPage(),
                        data == null ? null : data.getList());
            }

            @Override
            public void onFailed(String message) {
                if (mVisitorView != null) {
                    mVisitorView.onLoadDataFailed(false, 0, pageNum > 1, message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                onFailed(message);
            }
        }));
    }

    @Override
    public void loadGuideStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GUIDE_PREFS, Context.MODE_PRIVATE);
        boolean shown = prefs.getBoolean(KEY_GUIDE_SHOWN, false);
        if (!shown) {
            prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        }
        mVisitorView.showGuideStatus(!shown);
    }

    @Override
    public void changeCollection(boolean add, final String collectionId, String subjectType, String subjectId) {
        if (add) {
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(false, subjectType, subjectId, collectionId);
            mCalls.add(new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    if (mVisitorView != null) {
                        mVisitorView.onCallbackAddCollection(true, data.getId(), "");
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (mVisitorView != null) {
                        mVisitorView.onCallbackAddCollection(false, "", message);
                    }
                }

                @Override
                public void onDevFailed(String message) {
                    onFailed(message);
                }
            }));
        } else {
            CancleCollectionRequest request = CancleCollectionRequest.createCollectionRequest(true, subjectType, subjectId, collectionId);
            mCalls.add(new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    if (mVisitorView != null) {
                        mVisitorView.onCallbackCancleCollection(true, collectionId, "");
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (mVisitorView != null) {
                        mVisitorView.onCallbackCancleCollection(false, collectionId, message);
                    }
                }

                @Override
                public void onDevFailed(String message) {
                    onFailed(message);
                }
            }));
        }
    }

    @Override
    public void detach() {
        mVisitorView = null;
        for (Call<ResponseBody> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }
}
