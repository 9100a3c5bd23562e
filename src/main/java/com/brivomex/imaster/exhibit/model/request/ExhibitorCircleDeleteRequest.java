/*
 * Asks the server to delete one business-circle post; the constructor is the only way to set its
 * id, and exhId comes from the base class.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Deletes the user's own business-circle post id.
 */
public class ExhibitorCircleDeleteRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_DELETE;
    }

    @Expose
    private String id;

    public ExhibitorCircleDeleteRequest(String id) {
        this.id = id;
    }
}
