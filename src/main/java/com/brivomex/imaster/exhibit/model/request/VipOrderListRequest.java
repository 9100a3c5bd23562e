/*
 * Asks for one page of VIP orders; create sets the page number and its size, and both fields are
 * private and fixed after that.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page of the user's VIP orders, newest first.
 */
public class VipOrderListRequest extends ExhIdRequest {

    @Expose
    private int pageNum;
    @Expose
    private int pageRows;

    /**
     * Both values are passed on unchecked: for example, create(2, 20) sends pageNum 2 with 20 rows
     * per page.
     */
    public static VipOrderListRequest create(int pageNum, int pageRows) {
        VipOrderListRequest request = new VipOrderListRequest();
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        return request;
    }

    @Override
    public String getCmd() {
        return API.VIP_ORDER_LIST;
    }
}
