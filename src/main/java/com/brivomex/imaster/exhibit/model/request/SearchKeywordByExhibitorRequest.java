/*
 * Paged request body for the keyword-search command. The page number is fixed at construction, and
 * the page size is set separately.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class SearchKeywordByExhibitorRequest extends ExhIdRequest {
    @Expose
    private int pageNum;
    /**
     * Stays 0 unless setPageRows is called, and 0 is then sent as the page size.
     */
    @Expose
    private int pageRows;

    public SearchKeywordByExhibitorRequest(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageRows(int pageRows) {
        this.pageRows = pageRows;
    }

    public int getPageRows() {
        return pageRows;
    }

    @Override
    public String getCmd() {
        return API.SEARCH_KEYWORD;
    }
}
