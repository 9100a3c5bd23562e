/*
 * Requests one exhibit's detail; the create factory sets both the exhibit id and its exhibitor
 * alongside the inherited exhId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The detail of the exhibit id, shown by exhibitor exhibitorId.
 */
public class ExhibitDetailRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.EXHIBIT_DETAIL;
    }

    @Expose
    private String id;

    @Expose
    private String exhibitorId;

    /**
     * Arguments come as exhibitorId then id, the reverse of the field order above.
     */
    public static ExhibitDetailRequest create(String exhibitorId, String id) {
        ExhibitDetailRequest request = new ExhibitDetailRequest();
        request.exhibitorId = exhibitorId;
        request.id = id;
        return request;
    }
}
