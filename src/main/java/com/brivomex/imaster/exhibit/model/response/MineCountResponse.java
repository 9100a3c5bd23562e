package com.brivomex.imaster.exhibit.model.response;

/**
 * Counters of the "mine" page: favourites, friends and footprints (trail).
 */
public class MineCountResponse {

    private int collection;

    private int friend;

    private int trail;

    public int getCollection() {
        return collection;
    }

    public int getFriend() {
        return friend;
    }

    public int getTrail() {
        return trail;
    }
}
