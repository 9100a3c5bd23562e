package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Removes the favourite record id (subjectId of subjectType) from the user's favourites.
 * collected is the state the caller saw before the change.
 */
public class CancleCollectionRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CANCEL_COLLECTION;
    }

    @Expose
    private boolean collected;

    @Expose
    private String subjectType;

    @Expose
    private String subjectId;

    @Expose
    private String id;

    public static CancleCollectionRequest createCollectionRequest(boolean collected, String subjectType, String subjectId, String id) {
        CancleCollectionRequest request = new CancleCollectionRequest();
        request.collected = collected;
        request.subjectType = subjectType;
        request.subjectId = subjectId;
        request.id = id;
        return request;
    }
}
