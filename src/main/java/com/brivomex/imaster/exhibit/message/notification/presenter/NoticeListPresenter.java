package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.MessageNotifyContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Sends a notice request and hands its answer to the view until the view is set to null; a
 * request that could not be sent counts as failed.
 */
abstract class NoticeListPresenter<T> {

    MessageNotifyContract.ListView<T> mView;

    NoticeListPresenter(MessageNotifyContract.ListView<T> view) {
        mView = view;
    }

    /**
     * The answer's data is a clazz, or a list of them with isList.
     */
    Call<ResponseBody> load(Object request, Class<?> clazz, boolean isList) {
        return new BaseNewRequest<>(request).post(new EFDataCallback<T>(clazz, isList) {
            @Override
            public void onDataSuccess(T data) {
                if (mView != null) {
                    mView.onLoadListDataSuccess(false, data);
                }
            }

            @Override
            public void onFailed(String message) {
                if (mView != null) {
                    mView.onLoadListDataFailed(false, message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                onFailed(message);
            }
        });
    }
}
