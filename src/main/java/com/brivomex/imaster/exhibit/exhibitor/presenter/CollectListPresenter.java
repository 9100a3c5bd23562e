package com.brivomex.imaster.exhibit.exhibitor.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A list whose rows can be collected and which shows a first-use guide (exhibitors, exhibits,
 * visitors). The requests kept in mCalls are cancelled on detach and later answers dropped.
 */
public abstract class CollectListPresenter extends BasePresenter {

    /**
     * Hears whether a favourite was added or removed.
     */
    public interface CollectView {

        void onCallbackAddCollection(boolean success, String collectionId, String msg);

        void onCallbackCancleCollection(boolean success, String collectionId, String msg);
    }

    public interface CollectListView extends CollectView {

        void showGuideStatus(boolean show);
    }

    /**
     * The view to tell, or null once it is gone.
     */
    public interface CollectViewSource {

        CollectView get();
    }

    protected final List<Call<ResponseBody>> mCalls = new ArrayList<>();
    private final String mGuidePrefs;
    private final String mGuideKey;
    private CollectListView mListView;

    protected CollectListPresenter(BaseView view, String guidePrefs, String guideKey) {
        super(view);
        mListView = view instanceof CollectListView ? (CollectListView) view : null;
        mGuidePrefs = guidePrefs;
        mGuideKey = guideKey;
    }

    /**
     * The guide shows the first time the list is opened on this device.
     */
    public void loadGuideStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(mGuidePrefs, Context.MODE_PRIVATE);
        boolean show = !prefs.getBoolean(mGuideKey, false);
        if (show) {
            prefs.edit().putBoolean(mGuideKey, true).apply();
        }
        if (mListView != null) {
            mListView.showGuideStatus(show);
        }
    }

    /**
     * add: collects subjectId of subjectType, else removes the favourite collectionId.
     */
    public void changeCollection(boolean add, String collectionId, String subjectType, String subjectId) {
        mCalls.add(changeCollection(add, collectionId, subjectType, subjectId, () -> mListView));
    }

    /**
     * The same for the view source gives; a request that could not be sent counts as failed.
     */
    public static Call<ResponseBody> changeCollection(final boolean add, final String collectionId, String subjectType,
                                                      String subjectId, final CollectViewSource source) {
        Object request = add ? AddCollectionRequest.createCollectionRequest(false, subjectType, subjectId, collectionId)
                : CancleCollectionRequest.createCollectionRequest(true, subjectType, subjectId, collectionId);
        return new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
            @Override
            public void onDataSuccess(CollectionResponse data) {
                tell(true, data != null ? data.getId() : add ? "" : collectionId, "");
            }

            @Override
            public void onFailed(String message) {
                tell(false, add ? "" : collectionId, message);
            }

            @Override
            public void onDevFailed(String message) {
                onFailed(message);
            }

            private void tell(boolean success, String id, String msg) {
                CollectView view = source.get();
                if (view == null) {
                    return;
                }
                if (add) {
                    view.onCallbackAddCollection(success, id, msg);
                } else {
                    view.onCallbackCancleCollection(success, id, msg);
                }
            }
        });
    }

    /**
     * The view is gone: running requests are cancelled and later answers dropped.
     */
    public void detach() {
        mListView = null;
        for (Call<ResponseBody> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }
}
