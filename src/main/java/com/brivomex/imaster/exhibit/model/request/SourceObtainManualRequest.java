package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * What the exhibitor manual page needs about the exhibitor actorId.
 */
public class SourceObtainManualRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.SOURCE_OBTAIN_MANUAL;
    }

    @Expose
    public String actorId;
}
