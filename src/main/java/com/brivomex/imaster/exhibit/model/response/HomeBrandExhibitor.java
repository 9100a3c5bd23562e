/*
 * An exhibitor recommended on the home page: actorId identifies it, and actorName, icon,
 * pavilionCode and bthCode are shown as given. collected has no setter here, so the favourite
 * state stays as received.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * An exhibitor recommended on the home page.
 */
public class HomeBrandExhibitor {

    private String actorId;

    private String actorName;

    private String icon;

    private String pavilionCode;

    private String bthCode;

    private boolean collected;

    public String getActorId() {
        return actorId;
    }

    public String getActorName() {
        return actorName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPavilionCode() {
        return pavilionCode;
    }

    public String getBthCode() {
        return bthCode;
    }

    public boolean isCollected() {
        return collected;
    }
}
