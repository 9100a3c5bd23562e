/*
 * Carries one recommended exhibit with its exhibitor, its booth and the user's relation to it
 * (favourite, invitation, live state) as read-only fields. No setter exists, so every value is
 * fixed once the object is built.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * An exhibit as listed under "you may also like". iconUrl may hold several comma-separated urls;
 * scope 1 means only visitors in the exhibitor's pool (inPool) may see it.
 */
public class ProductDetailResponse {

    private String id;

    private String productName;

    private String iconUrl;

    private String previewImageUrl;

    private int pageView;

    private String exhibitorId;

    private String exhibitorName;

    private String exhibitionFloor;

    private String exhibitionBoothNumber;

    /**
     * A boxed Integer, so it is null when no scope was set. A caller comparing it with 1 must
     * check for null first, since unboxing null throws NullPointerException.
     */
    private Integer scope;

    /**
     * Without a value, inPool, collect, invite and liveState default to false.
     */
    private boolean inPool;

    private boolean collect;

    private boolean invite;

    private boolean liveState;

    public String getId() {
        return id;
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

    public String getExhibitorName() {
        return exhibitorName;
    }

    public String getExhibitionFloor() {
        return exhibitionFloor;
    }

    public String getExhibitionBoothNumber() {
        return exhibitionBoothNumber;
    }

    public Integer getScope() {
        return scope;
    }

    public boolean getInPool() {
        return inPool;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean getLiveState() {
        return liveState;
    }
}
