package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.exhibit.model.response.NoticeListData;

import java.util.List;

/**
 * 通知分类列表: one row per category of the user's notifications.
 */
public interface MessageNotifyContract {

    interface NotifyView {
        void setPresenter(Presenter presenter);

        void onLoadListDataFailed(boolean isLoadMore, String message);

        void onLoadListDataSuccess(boolean isLoadMore, List<NoticeListData> list);
    }

    interface Presenter {
        /**
         * showLoading is true for the first load of the page; a later load replaces a request
         * still under way.
         */
        void loadList(int page, boolean showLoading);

        void detach();
    }
}
