package com.brivomex.imaster.exhibit.model.response;

/**
 * One invitation, sent or received. actorId and logo are the exhibitor's; verifyState is
 * PENDING, APPROVE or DISAPPROVE; inviteTime is epoch milliseconds.
 */
public class InviteListData {

    private String id;

    private String actorId;

    private String actorName;

    private String logo;

    private String visitorId;

    private String visitorName;

    private String description;

    private String verifyState;

    private long inviteTime;

    public String getId() {
        return id;
    }

    public String getActorId() {
        return actorId;
    }

    public String getActorName() {
        return actorName;
    }

    public String getLogo() {
        return logo;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getDescription() {
        return description;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public long getInviteTime() {
        return inviteTime;
    }
}
