package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Whether the home page shows a live button for the user userAccountId.
 */
public class HomeLiveStateRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.HOME_LIVE_STATE;
    }

    @Expose
    public String userAccountId;
}
