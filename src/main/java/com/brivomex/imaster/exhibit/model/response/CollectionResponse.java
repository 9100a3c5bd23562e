package com.brivomex.imaster.exhibit.model.response;

/**
 * The favourite record an add or cancel request touched.
 */
public class CollectionResponse {

    private String id;

    public String getId() {
        return id;
    }
}
