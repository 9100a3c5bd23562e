package com.brivomex.imaster.exhibit.model.response;

/**
 * One live in a live list. liveState: 1 upcoming, 2 live now, 3 ended (replay). wantLive is 1
 * once the user has asked to be told when it starts. monthDay and dayTime are the start as shown.
 */
public class RecordsBean {

    private int id;

    private int activityId;

    private String liveName;

    private String liveDesc;

    private String liveImgUrl;

    private String shareImgUrl;

    private String anchorName;

    private int liveState;

    private String monthDay;

    private String dayTime;

    private int liveWatchCount;

    private int liveWantCount;

    private int wantLive;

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

    public String getAnchorName() {
        return anchorName;
    }

    public int getLiveState() {
        return liveState;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public String getDayTime() {
        return dayTime;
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

    public void setWantLive(int wantLive) {
        this.wantLive = wantLive;
    }
}
