package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page (from 1) of an exhibitor's business-circle posts. The exhibitor's own list also holds
 * the posts still under review or rejected; anyone else's only the published ones.
 */
public class BusinessCircleListRequest extends ExhIdRequest {

    @Expose
    private String actorId;
    @Expose
    private int pageNum;
    @Expose
    private int pageRows;

    public BusinessCircleListRequest(String actorId, int pageNum, int pageRows) {
        this.actorId = actorId;
        this.pageNum = pageNum;
        this.pageRows = pageRows;
    }

    @Override
    public String getCmd() {
        return API.BUSINESS_CIRCLE_LIST;
    }
}
