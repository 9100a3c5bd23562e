package com.brivomex.imaster.exhibit.model.response;

/**
 * A live activity type, offered as a filter tag of the live lists. The list filter sends the ids
 * of the picked types.
 */
public class LiveActivityTypeResponse {

    private int id;

    private String exhibitionId;

    private String useType;

    private String activityCode;

    private String name;

    public LiveActivityTypeResponse(String exhibitionId, String useType, String activityCode, String name) {
        this.exhibitionId = exhibitionId;
        this.useType = useType;
        this.activityCode = activityCode;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getUseType() {
        return useType;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getName() {
        return name;
    }
}
