package com.brivomex.imaster.exhibit.config.model;

/**
 * A home banner or ad: the config entry (icon url, title, id, order, url and its type), or a
 * placeholder drawable (resId) before the config arrives.
 */
public class HomeBannerModel {
    private int resId;
    private String icon;
    private String title;
    private String id;
    private int sequence;
    private String url;
    private String urlType;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
