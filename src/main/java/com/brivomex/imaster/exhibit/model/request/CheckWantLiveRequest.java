package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Asks to be told when the live liveId starts. The answer is true when the wish was recorded.
 */
public class CheckWantLiveRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CHECK_WANT_LIVE;
    }

    @Expose
    public String liveId;
}
