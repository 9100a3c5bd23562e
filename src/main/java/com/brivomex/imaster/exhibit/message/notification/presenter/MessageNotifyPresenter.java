/*
 * Loads the notification categories for MessageNotifyContract's view through
 * NoticeListPresenter.load, and keeps the returned Call so it can be cancelled. loadList cancels a
 * pending call only for loads without the loading indicator. detach cancels the call and clears
 * mView, so late answers are dropped. loadUnreadCount is a separate static request with its own
 * callback: it counts unread categories on page 1, stores the count in UnreadCountHolder and
 * broadcasts "com.message.list.update".
 */
package com.brivomex.imaster.exhibit.message.notification.presenter;

import android.content.Context;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.MessageNotifyContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeListRequest;
import com.brivomex.imaster.exhibit.message.util.UnreadCountHolder;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class MessageNotifyPresenter extends NoticeListPresenter<List<NoticeListData>> implements MessageNotifyContract.Presenter {

    private Call<ResponseBody> mCall;

    public MessageNotifyPresenter(MessageNotifyContract.NotifyView view) {
        super(view);
        // The presenter registers itself with the view as soon as it is built.
        view.setPresenter(this);
    }

    @Override
    public void loadList(int page, boolean showLoading) {
        // A first load with showLoading true leaves an earlier call running. A later load, such as
        // a refresh, cancels it, so only the newest answer reaches the view.
        if (!showLoading && mCall != null) {
            mCall.cancel();
        }
        mCall = load(NoticeListRequest.categories(page), NoticeListData.class, true);
    }

    /**
     * Counts the categories with unread notifications for the tab badge before the messages page
     * was opened, as the page itself does ("com.message.list.update").
     */
    public static void loadUnreadCount(final Context context) {
        // Page 1 only, so unread categories beyond that page are not counted. context is used only
        // to send the broadcast.
        new BaseNewRequest<>(NoticeListRequest.categories(1)).post(new EFDataCallback<List<NoticeListData>>(NoticeListData.class, true) {
            @Override
            public void onDataSuccess(List<NoticeListData> data) {
                // With three categories of which one is unread, count is 1. Null data gives 0,
                // which still resets the stored count and sends the broadcast.
                int count = 0;
                if (data != null) {
                    for (NoticeListData notice : data) {
                        if (!notice.isRead()) {
                            count++;
                        }
                    }
                }
                UnreadCountHolder.setUnreadCount(count);
                BroadcastHelper.getInstance().sendBroadcast(context, "com.message.list.update");
            }

            @Override
            public void onFailed(String message) {
                // the badge keeps its last count until the next load
                android.util.Log.w("MessageNotifyPresenter", "unread count not loaded: " + message);
            }
        });
    }

    @Override
    public void detach() {
        if (mCall != null) {
            mCall.cancel();
        }
        // The callbacks in NoticeListPresenter check mView, so an answer arriving after detach is
        // dropped.
        mView = null;
    }
}
