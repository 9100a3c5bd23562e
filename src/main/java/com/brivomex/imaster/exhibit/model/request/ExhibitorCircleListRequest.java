/*
 * Holds one feed page request; the constructor is the only setter, and unlike the exhibit lists
 * there is no default page size, so callers must pass pageRows.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page (from 1) of the exhibition's business-circle feed, newest first.
 */
public class ExhibitorCircleListRequest extends ExhIdRequest {

    @Expose
    private int pageNum;
    @Expose
    private int pageRows;

    public ExhibitorCircleListRequest(int pageNum, int pageRows) {
        this.pageNum = pageNum;
        this.pageRows = pageRows;
    }

    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_LIST;
    }
}
