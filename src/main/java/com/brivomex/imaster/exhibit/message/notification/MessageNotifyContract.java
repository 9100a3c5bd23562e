package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.exhibit.model.response.NoticeListData;

import java.util.List;

/**
 * 通知分类列表: one row per category of the user's notifications.
 */
public interface MessageNotifyContract {

    /**
     * Shows a notice answer T: the categories, or the notices of one category.
     */
    interface ListView<T> {
        void onLoadListDataFailed(boolean isLoadMore, String message);

        void onLoadListDataSuccess(boolean isLoadMore, T data);
    }

    interface NotifyView extends ListView<List<NoticeListData>> {
        void setPresenter(Presenter presenter);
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
