package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Whether the live has started streaming: the answer is true once it is on air.
 */
public class LiveStateRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.LIVE_STATE;
    }

    @Expose
    public int liveId;
}
