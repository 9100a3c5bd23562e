package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The live activity types offered as filters of the live list useType.
 */
public class LiveActivityTypeRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.LIVE_ACTIVITY_TYPE;
    }

    @Expose
    public int useType;
}
