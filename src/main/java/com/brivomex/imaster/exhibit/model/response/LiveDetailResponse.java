/*
 * Carries one live room's detail as fields with read-only getters. wantLive is the only field with
 * a setter, so a screen can flip the reminder state without fetching the detail again. The two
 * lists start differently: wantSeeList holds an empty list from construction, while productList
 * stays null until something assigns it, so only the latter needs a null check.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room's detail. liveState: 1 upcoming, 2 live now, 3 ended. liveParty 2 means an exhibitor
 * (liveSponsorId, liveSponsorName) runs it. pushUrl is for the anchor (anchorId), pullUrl for
 * viewers. wantLive is 1 once the user asked to be told when it starts; liveWantCount counts all
 * such users, wantSeeList holds some of them.
 */
public class LiveDetailResponse {

    private int id;

    private int activityId;

    private String liveName;

    private String liveDesc;

    private String liveImgUrl;

    private String shareImgUrl;

    /**
     * A plain int, so a value outside 1 to 3 is kept as is; nothing in this class checks the
     * range.
     */
    private int liveState;

    private int liveParty;

    private String liveSponsorId;

    private String liveSponsorName;

    private String anchorId;

    private String anchorName;

    private String anchorPost;

    private String anchorImgUrl;

    private String pushUrl;

    private String pullUrl;

    private String streamName;

    /**
     * monthDay and dayTime are display strings; no parsing or time-zone handling happens in this
     * class.
     */
    private String monthDay;

    private String dayTime;

    private int liveLikeCount;

    private int liveWatchCount;

    private int liveWantCount;

    private int wantLive;

    /**
     * Initialised here, so an instance built without this value still returns an empty list rather
     * than null.
     */
    private List<LiveWantSeeListData> wantSeeList = new ArrayList<>();

    private List<LiveProductListData> productList;

    public int getId() {
        return id;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getLiveParty() {
        return liveParty;
    }

    public String getLiveSponsorId() {
        return liveSponsorId;
    }

    public String getLiveSponsorName() {
        return liveSponsorName;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorPost() {
        return anchorPost;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public String getDayTime() {
        return dayTime;
    }

    public int getLiveLikeCount() {
        return liveLikeCount;
    }

    public int getLiveWatchCount() {
        return liveWatchCount;
    }

    public int getLiveWantCount() {
        return liveWantCount;
    }

    public int getWantLive() {
        return wantLive;
    }

    /**
     * Changes only wantLive. liveWantCount has no setter, so a caller that toggles the reminder
     * must adjust any shown count itself.
     */
    public void setWantLive(int wantLive) {
        this.wantLive = wantLive;
    }

    /**
     * Returns the field itself, not a copy, so adding to the returned list changes this object.
     */
    public List<LiveWantSeeListData> getWantSeeList() {
        return wantSeeList;
    }

    public List<LiveProductListData> getProductList() {
        return productList;
    }
}
