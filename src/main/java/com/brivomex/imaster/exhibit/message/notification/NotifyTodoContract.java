package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.List;

/**
 * 待办: the appointments that come from accepted items.
 */
public interface NotifyTodoContract {

    interface View {
        void setPresenter(Presenter presenter);

        void onLoadNoticeSuccess(List<NoticeTodoDetailResponse> data);

        void onLoadNoticeFailed(String message);
    }

    interface Presenter {
        void loadNotices(String noticeType);

        void detachView();
    }
}
