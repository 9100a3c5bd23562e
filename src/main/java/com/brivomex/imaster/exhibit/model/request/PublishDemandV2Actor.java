package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * One exhibitor chosen as receiver of a demand message.
 */
public class PublishDemandV2Actor {

    @Expose
    private String id;

    @Expose
    private String atrName;

    public void setId(String id) {
        this.id = id;
    }

    public void setAtrName(String atrName) {
        this.atrName = atrName;
    }
}
