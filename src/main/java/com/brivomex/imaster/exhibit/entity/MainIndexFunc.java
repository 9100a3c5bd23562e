package com.brivomex.imaster.exhibit.entity;

import java.io.Serializable;

/**
 * One function button of the home page. urlType and inClass tell where it leads, url is its
 * address or target id; resId is a local icon used before the configuration arrives.
 * Serializable so the full list can be handed to the all-functions screen.
 */
public class MainIndexFunc implements Serializable {

    private String id;

    private String exhID;

    private String url;

    private String inClass;

    private String title;

    private int sequence;

    private String iconUrl;

    private String urlType;

    private int resId;

    public MainIndexFunc() {
    }

    public MainIndexFunc(String id, String exhID, String url, String inClass, String title, int sequence,
                         String iconUrl, String urlType, int resId) {
        this.id = id;
        this.exhID = exhID;
        this.url = url;
        this.inClass = inClass;
        this.title = title;
        this.sequence = sequence;
        this.iconUrl = iconUrl;
        this.urlType = urlType;
        this.resId = resId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhID() {
        return exhID;
    }

    public void setExhID(String exhID) {
        this.exhID = exhID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInClass() {
        return inClass;
    }

    public void setInClass(String inClass) {
        this.inClass = inClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getResId() {
        return resId;
    }
}
