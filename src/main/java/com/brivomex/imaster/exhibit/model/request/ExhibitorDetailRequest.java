package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The detail of the exhibitor id: its info, labels, pictures and first exhibits.
 */
public class ExhibitorDetailRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.EXHIBITOR_DETAIL;
    }

    @Expose
    private String id;

    public static ExhibitorDetailRequest create(String id) {
        ExhibitorDetailRequest request = new ExhibitorDetailRequest();
        request.id = id;
        return request;
    }
}
