/*
 * Fetches the to-do notices of one type and passes the list, or the failure message, to the view
 * it was built with. detachView clears that view, and each callback checks for null before using
 * it, so a reply that arrives after the screen is gone is dropped.
 */
package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.NotifyTodoContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeTodoListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.List;

public class NotifyTodoPresenter implements NotifyTodoContract.Presenter {

    private NotifyTodoContract.View mView;

    public NotifyTodoPresenter(NotifyTodoContract.View view) {
        mView = view;
        // Registers itself with the view during construction, so the view holds its presenter
        // before any load starts.
        view.setPresenter(this);
    }

    @Override
    public void loadNotices(String noticeType) {
        new BaseNewRequest<>(new NoticeTodoListRequest(noticeType)).post(new EFDataCallback<List<NoticeTodoDetailResponse>>(NoticeTodoDetailResponse.class, true) {
            @Override
            public void onDataSuccess(List<NoticeTodoDetailResponse> data) {
                if (mView != null) {
                    mView.onLoadNoticeSuccess(data);
                }
            }

            @Override
            public void onFailed(String message) {
                if (mView != null) {
                    mView.onLoadNoticeFailed(message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                // Runs the parent's handling and then goes through onFailed, so the view handles
                // both kinds of failure the same way.
                super.onDevFailed(message);
                onFailed(message);
            }
        });
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
