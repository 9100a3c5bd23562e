package com.brivomex.imaster.exhibit.kotlin.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.google.gson.annotations.Expose;

/**
 * Binds the logged-in account to an exhibitor of the exhibition: the exhibitor's name and the
 * binding code the exhibitor handed out.
 */
public class BindExhibitorRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.BIND_EXHIBITOR;
    }

    @Expose
    private String exhibitorName;

    @Expose
    private String exhibitorCode;

    public void createCnBindExhibitor(String exhibitorName, String exhibitorCode) {
        this.exhibitorName = exhibitorName;
        this.exhibitorCode = exhibitorCode;
    }
}
