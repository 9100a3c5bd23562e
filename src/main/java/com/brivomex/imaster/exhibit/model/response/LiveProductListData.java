/*
 * Holds one live-room exhibit as three read-only strings (id, name and icon url), with getters and
 * no setters.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * An exhibit shown in a live room.
 */
public class LiveProductListData {

    private String id;

    private String productName;

    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
