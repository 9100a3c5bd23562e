package com.brivomex.imaster.exhibit.message.notification.adapter;

import com.brivomex.imaster.exhibit.model.response.NoticeListData;

import java.util.List;

/**
 * 主办方、承办方通知: shown like the invitation notices, with the same detail link.
 */
public class NotifySponsorAdapter extends NotifyInviteAdapter {

    public NotifySponsorAdapter(List<NoticeListData> data) {
        super(data);
    }
}
