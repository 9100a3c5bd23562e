package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One exhibit with its exhibitor, the user's favourite record for it, and other exhibits of the
 * same exhibitor the user may like.
 */
public class ExhibitDetailResponse {

    private String id;
    private String productName;
    private String iconUrl;
    private String description;
    private int pageView;
    private String exhibitorId;
    private String exhibitorName;
    private String atrLogo;
    private String exhibitionFloor;
    private String exhibitionBoothNumber;
    private boolean collected;
    private String collectionId;
    private List<ProductDetailResponse> mayLike;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getPageView() {
        return pageView;
    }

    public String getExhibitorId() {
        return exhibitorId;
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

    public List<ProductDetailResponse> getMayLike() {
        return mayLike;
    }
}
