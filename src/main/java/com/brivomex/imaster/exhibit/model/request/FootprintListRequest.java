package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page of what the user viewed of subjectType (ACTOR or PRODUCT), newest first.
 */
public class FootprintListRequest extends ExhIdRequest {

    @Expose
    private String subjectType;
    @Expose
    private int pageNum;
    @Expose
    private int pageRows;

    public static FootprintListRequest create(String subjectType, int pageNum, int pageRows) {
        FootprintListRequest request = new FootprintListRequest();
        request.subjectType = subjectType;
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        return request;
    }

    @Override
    public String getCmd() {
        return API.FOOTPRINT_LIST;
    }
}
