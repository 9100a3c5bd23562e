package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The user's notifications, one entry per category (the newest of each), or with noticeType set
 * every notification of that category. pageNum counts from 1.
 */
public class NoticeListRequest extends ExhIdRequest {

    @Expose
    private String noticeType;
    @Expose
    private int pageNum;
    @Expose
    private int pageRows = 20;

    @Override
    public String getCmd() {
        return noticeType == null ? API.NOTICE_LIST : API.NOTICE_TYPE_LIST;
    }

    public static NoticeListRequest categories(int pageNum) {
        NoticeListRequest request = new NoticeListRequest();
        request.pageNum = pageNum;
        return request;
    }

    public static NoticeListRequest ofType(String noticeType) {
        NoticeListRequest request = new NoticeListRequest();
        request.noticeType = noticeType == null ? "" : noticeType;
        request.pageNum = 1;
        return request;
    }
}
