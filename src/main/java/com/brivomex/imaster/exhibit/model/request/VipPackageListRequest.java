/*
 * Asks for one page of VIP packages of one kind; create sets the kind, the page and the page size,
 * and all three are private and fixed after that.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page of the packages on sale: orderType 0 membership packages, 1 value-added ones.
 */
public class VipPackageListRequest extends ExhIdRequest {

    @Expose
    private int orderType;
    @Expose
    private int pageNum;
    @Expose
    private int pageRows;

    /**
     * The arguments go in unchecked: for example, create(1, 1, 10) asks for value-added packages,
     * page 1, 10 rows. An orderType other than 0 or 1 is not rejected here.
     */
    public static VipPackageListRequest create(int orderType, int pageNum, int pageRows) {
        VipPackageListRequest request = new VipPackageListRequest();
        request.orderType = orderType;
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        return request;
    }

    @Override
    public String getCmd() {
        return API.VIP_PACKAGE_LIST;
    }
}
