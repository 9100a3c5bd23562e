package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The user's to-dos: the appointments of the accepted items of noticeType (e.g. "INVITE").
 */
public class NoticeTodoListRequest extends ExhIdRequest {

    @Expose
    private String noticeType;

    public NoticeTodoListRequest(String noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    public String getCmd() {
        return API.NOTICE_TODO_LIST;
    }
}
