/*
 * Sends a like for one business-circle post; the post id travels as commercialDistrictId, the same
 * name the comment request uses for the post.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Likes the business-circle post commercialDistrictId.
 */
public class ExhibitorCirclePraiseRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_PRAISE;
    }

    @Expose
    private String commercialDistrictId;

    public ExhibitorCirclePraiseRequest(String commercialDistrictId) {
        this.commercialDistrictId = commercialDistrictId;
    }
}
