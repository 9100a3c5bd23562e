/*
 * The detail of one exhibitor as its page shows it: names and logo, booth and floor, a visitor
 * count, a gallery, title/content info lines, labels, and its exhibits as HomeRecommendExhibit
 * rows. Only collected and collectionId have setters. After the user adds or removes a favourite,
 * this object can be updated in place without fetching the detail again. Everything else stays as
 * it was received.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * An exhibitor's detail page. collected and collectionId describe the current user's favourite
 * record; invite is true once the user has invited this exhibitor. imDisabled and
 * circleGroupDisabled switch off chat and the exhibitor's business circle.
 */
public class ExhibitorDetailResponse {

    private String id;

    private String name;

    private String enName;

    private String logoImage;

    private String emberUrl;

    private String exhibitionBoothNumber;

    private String exhibitionFloor;

    private int uniqueVisitor;

    private String vrUrl;

    /**
     * setCollected and setCollectionId are separate, so changing one never touches the other; a
     * caller updating the favourite state keeps the pair consistent itself.
     */
    private boolean collected;

    private String collectionId;

    private boolean invite;

    private boolean imDisabled;

    private boolean circleGroupDisabled;

    private boolean liveState;

    private String liveId;

    private List<String> allLables;

    /**
     * Each item tells picture from video through ImageOrVideoModel.isVideo, which looks only at
     * whether the video url is empty.
     */
    private List<ImageOrVideoModel> totalUrl;

    private List<ExhibitorDetailInfo> details;

    private List<HomeRecommendExhibit> products;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public String getExhibitionBoothNumber() {
        return exhibitionBoothNumber;
    }

    public String getExhibitionFloor() {
        return exhibitionFloor;
    }

    public int getUniqueVisitor() {
        return uniqueVisitor;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public boolean isCollected() {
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

    public boolean isInvite() {
        return invite;
    }

    /**
     * Named disableIm rather than a getter of imDisabled; true means chat is switched off for this
     * exhibitor.
     */
    public boolean disableIm() {
        return imDisabled;
    }

    public boolean disableCircleGroup() {
        return circleGroupDisabled;
    }

    /**
     * Returns a boolean despite the get prefix; it pairs with liveId below.
     */
    public boolean getLiveState() {
        return liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    public List<String> getAllLables() {
        return allLables;
    }

    public List<ImageOrVideoModel> getTotalUrl() {
        return totalUrl;
    }

    public List<ExhibitorDetailInfo> getDetails() {
        return details;
    }

    public List<HomeRecommendExhibit> getProducts() {
        return products;
    }
}
