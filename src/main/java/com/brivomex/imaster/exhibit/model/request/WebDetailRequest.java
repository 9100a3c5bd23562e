package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The page of one thing shown by id: type NEWS (a news item) or VISITOR (a visitor's card).
 */
public class WebDetailRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.WEB_DETAIL;
    }

    @Expose
    public String id;

    @Expose
    public String type;
}
