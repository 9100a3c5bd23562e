/*
 * Request body for the actor-select command, carrying a tagIds string that is null until setTagIds
 * is called.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class SelectActorRequest extends ExhIdRequest{
    @Expose
    private String tagIds;

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    @Override
    public String getCmd() {
        return API.ACTOR_SELECT;
    }
}
