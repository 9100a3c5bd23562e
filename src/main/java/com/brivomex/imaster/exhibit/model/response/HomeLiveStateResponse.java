package com.brivomex.imaster.exhibit.model.response;

/**
 * The live button on the home page. liveState 0 means there is no live to show; other values pick
 * the button's look. liveId is the room the button opens.
 */
public class HomeLiveStateResponse {

    private int liveState;

    private int liveId;

    public int getLiveState() {
        return liveState;
    }

    public int getLiveId() {
        return liveId;
    }
}
