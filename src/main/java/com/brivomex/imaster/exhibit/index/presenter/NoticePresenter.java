/*
 * Fetches the home notice info on each loadNotice call and forwards either the IndexNoticeResponse
 * or the error text to NoticeContract.NoticeView. The pending request is kept in noticeCall.
 */
package com.brivomex.imaster.exhibit.index.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.NoticeContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.HomeNoticeInfoRequest;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;

import retrofit2.Call;

public class NoticePresenter implements NoticeContract.NoticePresenter {

    /**
     * Fixed at construction; the callbacks call it directly whenever a response or error arrives.
     */
    private final NoticeContract.NoticeView view;
    private Call noticeCall;

    public NoticePresenter(NoticeContract.NoticeView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadNotice() {
        HomeNoticeInfoRequest request = new HomeNoticeInfoRequest();
        noticeCall = new BaseNewRequest<>(request).post(new EFDataCallback<IndexNoticeResponse>(IndexNoticeResponse.class) {
            @Override
            public void onDataSuccess(IndexNoticeResponse data) {
                handleNoticeResponse(data);
            }

            public void handleNoticeResponse(IndexNoticeResponse data) {
                // The response reaches the view as received, so any null handling is up to
                // onNoticeInfoSuccess.
                view.onNoticeInfoSuccess(data);
            }

            // Both onDevFailed and onFailed forward the error to the view.
            @Override
            public void onDevFailed(String error) {
                view.onNoticeInfoFailed(error);
            }

            @Override
            public void onFailed(String error) {
                view.onNoticeInfoFailed(error);
            }
        });
    }
}
