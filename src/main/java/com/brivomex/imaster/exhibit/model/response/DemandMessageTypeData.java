package com.brivomex.imaster.exhibit.model.response;

/**
 * One message type a demand can be published under.
 */
public class DemandMessageTypeData {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
