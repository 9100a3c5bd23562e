package com.brivomex.imaster.exhibit.model.response;

/**
 * One exhibitor a visitor's demand can go to (the answer of the actor select commands).
 */
public class DemandActorData {
    private String id;
    private String atrName;

    public String getId() {
        return id;
    }

    public String getAtrName() {
        return atrName;
    }
}
