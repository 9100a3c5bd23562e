package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One business-circle post id with its likes and comments.
 */
public class BusinessCircleDetailRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.BUSINESS_CIRCLE_DETAIL;
    }

    @Expose
    public String id;
}
