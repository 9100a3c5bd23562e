package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One notification, by its id or by the id of what it is about (businessId); reading it marks it
 * read. With neither, the newest notification of noticeType.
 */
public class NoticeDetailRequest extends ExhIdRequest {

    @Expose
    private String id;
    @Expose
    private String businessId;
    @Expose
    private String noticeType;

    @Override
    public String getCmd() {
        return API.NOTICE_DETAIL;
    }

    public static NoticeDetailRequest byId(String id, String noticeType) {
        NoticeDetailRequest request = new NoticeDetailRequest();
        request.id = id;
        request.noticeType = noticeType;
        return request;
    }

    public static NoticeDetailRequest byBusinessId(String businessId) {
        NoticeDetailRequest request = new NoticeDetailRequest();
        request.businessId = businessId;
        return request;
    }
}
