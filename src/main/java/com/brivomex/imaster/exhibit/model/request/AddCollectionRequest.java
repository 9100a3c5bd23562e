package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Adds subjectId of subjectType (ACTOR, PRODUCT, VISITOR, ...) to the user's favourites. collected
 * is the state the caller saw before the change; id is the favourite record the caller knows of,
 * if any.
 */
public class AddCollectionRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.ADD_COLLECTION;
    }

    @Expose
    private boolean collected;

    @Expose
    private String subjectType;

    @Expose
    private String subjectId;

    @Expose
    private String id;

    public static AddCollectionRequest createCollectionRequest(boolean collected, String subjectType, String subjectId, String id) {
        AddCollectionRequest request = new AddCollectionRequest();
        request.collected = collected;
        request.subjectType = subjectType;
        request.subjectId = subjectId;
        request.id = id;
        return request;
    }
}
