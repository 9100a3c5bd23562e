/*
 * One exhibit row, used in product lists, collections and footprints. It is also the base of
 * ExhibitDetailResponse, which adds a description and may-like items. It carries the product, its
 * exhibitor and booth, a view count, visibility (scope and inPool), state flags and the user's
 * favourite record. Only the favourite pair can be set, so a row can be updated in place after the
 * user adds or removes a favourite.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * One exhibit (product) in a list. id is the list entry's id: the product itself in product lists,
 * the record in collections and footprints, where productId names the product. scope 1 means
 * only visitors in the exhibitor's pool (inPool) may see it. iconUrl may hold several
 * comma-separated urls.
 */
public class HomeRecommendExhibit {

    private String id;

    private String productId;

    private String productName;

    private String iconUrl;

    private String previewImageUrl;

    private int pageView;

    /**
     * exhibitorId and actorId are kept as separate fields; neither getter falls back to the other
     * when one is empty.
     */
    private String exhibitorId;

    private String actorId;

    private String exhibitorName;

    private String atrLogo;

    private String exhibitionFloor;

    private String exhibitionBoothNumber;

    private int scope;

    private boolean inPool;

    private boolean invite;

    private boolean collected;

    private String collectionId;

    /**
     * Defaults to false when absent, while enabled below defaults to true, so an exhibit the
     * response says nothing about counts as present and enabled.
     */
    private boolean deleted;

    /**
     * The only field here with an initial value. An exhibit stays enabled unless the response sets
     * enabled to false.
     */
    private boolean enabled = true;

    private boolean liveState;

    private String liveId;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public int getPageView() {
        return pageView;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public String getActorId() {
        return actorId;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public String getAtrLogo() {
        return atrLogo;
    }

    public String getExhibitionFloor() {
        return exhibitionFloor;
    }

    public String getExhibitionBoothNumber() {
        return exhibitionBoothNumber;
    }

    public int getScope() {
        return scope;
    }

    /**
     * The boolean getters use mixed prefixes: getInPool, getCollected, getDeleted and getEnabled
     * use "get", while invite and liveState use "is". Callers must use the names as they stand.
     */
    public boolean getInPool() {
        return inPool;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean getCollected() {
        return collected;
    }

    /**
     * ExhibitDetailResponse.isCollected reads this same value through getCollected, so setting it
     * also changes what a detail reports.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public String getLiveId() {
        return liveId;
    }
}
