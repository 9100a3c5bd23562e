package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.NotifyInviteContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;

public class NotifyInvitePresenter implements NotifyInviteContract.Presenter {

    private NotifyInviteContract.View mView;

    public NotifyInvitePresenter(NotifyInviteContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void loadNotices(String noticeType) {
        new BaseNewRequest<>(NoticeListRequest.ofType(noticeType)).post(new EFDataCallback<NoticeListResponse>(NoticeListResponse.class) {
            @Override
            public void onDataSuccess(NoticeListResponse data) {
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

    @Override
    public void loadList(String noticeType) {
        loadNotices(noticeType);
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
