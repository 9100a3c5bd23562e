package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;

/**
 * The notifications of one category (invitations, schedule, organiser messages).
 */
public interface NotifyInviteContract {

    interface View extends MessageNotifyContract.ListView<NoticeListResponse> {
        void setPresenter(Presenter presenter);
    }

    /**
     * The invitation list's view; the same callbacks.
     */
    interface InviteView extends View {
    }

    interface Presenter {
        /**
         * The whole list of the category noticeType.
         */
        void loadNotices(String noticeType);

        /**
         * The same as loadNotices.
         */
        void loadList(String noticeType);

        void detachView();
    }
}
