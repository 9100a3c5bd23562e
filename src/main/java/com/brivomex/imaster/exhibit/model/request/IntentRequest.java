/*
 * Request body for the command that getCmd returns, carrying a single free-text description that
 * createRequest copies from its argument unchanged.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class IntentRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.VIP_INVIDED;
    }

    @Expose
    public String description;//备注描述

    public static IntentRequest createRequest(String msg) {
        IntentRequest request = new IntentRequest();
        request.description = msg;
        return request;
    }
}
