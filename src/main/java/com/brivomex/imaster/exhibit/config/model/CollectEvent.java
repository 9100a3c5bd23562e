package com.brivomex.imaster.exhibit.config.model;

/**
 * EventBus event: a collection was added or cancelled on a detail screen. type is
 * "TYPE_EXHIBITOR", "TYPE_PRODUCT" or "TYPE_VISTOR"; collectId is the collection's id.
 */
public class CollectEvent {
    private String type;
    private boolean add;
    private String collectId;

    public CollectEvent(String type, boolean add, String collectId) {
        this.type = type;
        this.add = add;
        this.collectId = collectId;
    }

    public String getType() {
        return type;
    }

    public boolean isAdd() {
        return add;
    }

    public String getCollectId() {
        return collectId;
    }
}
