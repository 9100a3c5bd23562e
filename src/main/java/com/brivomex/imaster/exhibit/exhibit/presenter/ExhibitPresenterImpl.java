package com.brivomex.imaster.exhibit.exhibit.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibit.ExhibitContract;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitListRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitPageData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * Loads the exhibit list page by page (the first page is page 1) and adds or cancels a favourite.
 * The guide over the list is shown once per install.
 */
public class ExhibitPresenterImpl extends BasePresenter implements ExhibitContract.ExhibitPresenter {

    private static final int START_PAGE = 1;
    private static final String PREFS_GUIDE = "exhibit_guide";
    private static final String KEY_GUIDE_SHOWN = "exhibit_list_guide_shown";

    private final ExhibitContract.ExhibitView mExhibitView;

    public ExhibitPresenterImpl(ExhibitContract.ExhibitView view) {
        super(view);
        mExhibitView = view;
    }

    @Override
    public void start() {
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
                mExhibitView.onExhibitCount(data.getTotal());
                onLoadDataSuccess(false, pageNum, START_PAGE, data.isHasNextPage(), data.getList());
            }

            @Override
            public void onFailed(String message) {
                onLoadDataFailed(false, pageNum, START_PAGE, message);
            }

            @Override
            public void onDevFailed(String message) {
                onLoadDataFailed(false, pageNum, START_PAGE, message);
            }
        });
    }

    @Override
    public void loadGuideStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_GUIDE, Context.MODE_PRIVATE);
        boolean shown = prefs.getBoolean(KEY_GUIDE_SHOWN, false);
        if (!shown) {
            prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        }
        mExhibitView.showGuideStatus(!shown);
    }

    @Override
    public void changeCollection(boolean add, final String collectionId, String subjectType, String subjectId) {
        if (add) {
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(false, subjectType, subjectId, collectionId);
            new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    mExhibitView.onCallbackAddCollection(true, data.getId(), "");
                }

                @Override
                public void onFailed(String message) {
                    mExhibitView.onCallbackAddCollection(false, "", message);
                }
            });
        } else {
            CancleCollectionRequest request = CancleCollectionRequest.createCollectionRequest(true, subjectType, subjectId, collectionId);
            new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    mExhibitView.onCallbackCancleCollection(true, data.getId(), "");
                }

                @Override
                public void onFailed(String message) {
                    mExhibitView.onCallbackCancleCollection(false, collectionId, message);
                }
            });
        }
    }
}
