/*
 * Requests a page of an exhibitor's reception staff; create is the only way to fill exhibitorId
 * and the paging fields, sent beside the inherited exhId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page of the reception staff of the exhibitor exhibitorId.
 */
public class ExhibitorEmployeeListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.EXHIBITOR_EMPLOYEE_LIST;
    }

    @Expose
    private String exhibitorId;

    @Expose
    private int pageNum;

    @Expose
    private int pageRows;

    /**
     * Nothing is checked; a null exhibitorId is simply left out of the body.
     */
    public static ExhibitorEmployeeListRequest create(String exhibitorId, int pageNum, int pageRows) {
        ExhibitorEmployeeListRequest request = new ExhibitorEmployeeListRequest();
        request.exhibitorId = exhibitorId;
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        return request;
    }
}
