/*
 * Loads the notices of one category, by type, as a single NoticeListResponse through
 * NoticeListPresenter.load. loadList simply delegates to loadNotices. detachView clears mView, so
 * answers arriving later are dropped.
 */
package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.message.notification.NotifyInviteContract;
import com.brivomex.imaster.exhibit.model.request.NoticeListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;

public class NotifyInvitePresenter extends NoticeListPresenter<NoticeListResponse> implements NotifyInviteContract.Presenter {

    public NotifyInvitePresenter(NotifyInviteContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void loadNotices(String noticeType) {
        load(NoticeListRequest.ofType(noticeType), NoticeListResponse.class, false);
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
