/*
 * Requests one page of the user's past feedback; the create factory is the only way to set pageNum
 * and pageRows.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page of the feedback the user has sent, newest first.
 */
public class FeedbackListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.FEEDBACK_LIST;
    }

    @Expose
    private int pageNum;

    @Expose
    private int pageRows;

    /**
     * No page size default exists, so callers pass pageRows every time.
     */
    public static FeedbackListRequest create(int pageNum, int pageRows) {
        FeedbackListRequest request = new FeedbackListRequest();
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        return request;
    }
}
