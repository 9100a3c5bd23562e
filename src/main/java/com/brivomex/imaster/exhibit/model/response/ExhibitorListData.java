package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One exhibitor in a list. id and actorId both name the exhibitor (in favourites and footprints id
 * is the record, actorId the exhibitor). name is the company name, atrName the display name.
 * When videoExist is set, advertsVideo is the video shown in the first media slot and imageUrls
 * fill the others.
 */
public class ExhibitorListData {

    private String id;

    private String actorId;

    private String name;

    private String atrName;

    private String atrLogo;

    private String emberUrl;

    private String pavilionCode;

    private String bthCode;

    private List<String> imageUrls;

    private boolean videoExist;

    private String advertsVideo;

    private boolean invite;

    private boolean collected;

    private String collectionId;

    private boolean liveState;

    private String liveId;

    private List<String> labels;

    public String getId() {
        return id;
    }

    public String getActorId() {
        return actorId;
    }

    public String getName() {
        return name;
    }

    public String getAtrName() {
        return atrName;
    }

    public String getAtrLogo() {
        return atrLogo;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public String getPavilionCode() {
        return pavilionCode;
    }

    public String getBthCode() {
        return bthCode;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isVideoExist() {
        return videoExist;
    }

    public String getAdvertsVideo() {
        return advertsVideo;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean getCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    /**
     * The names of the exhibitor's filter labels (its categories), shown as tags on its row.
     */
    public List<String> getLabels() {
        return labels;
    }
}
