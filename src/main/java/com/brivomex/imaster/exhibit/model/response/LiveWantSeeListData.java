package com.brivomex.imaster.exhibit.model.response;

/**
 * A user who wants to see a live: name and avatar. Empty values make a placeholder avatar.
 */
public class LiveWantSeeListData {

    private String userName;

    private String headImgUrl;

    public LiveWantSeeListData(String userName, String headImgUrl) {
        this.userName = userName;
        this.headImgUrl = headImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
