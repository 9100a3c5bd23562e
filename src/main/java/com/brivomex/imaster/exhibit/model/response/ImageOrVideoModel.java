package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

/**
 * One media item of an exhibitor's gallery. A video item carries the video url and its preview
 * picture as atrImageUrl; a picture item has no video url.
 */
public class ImageOrVideoModel {

    private String atrImageUrl;

    private String atrVideoUrl;

    public String getAtrImageUrl() {
        return atrImageUrl;
    }

    public String getAtrVideoUrl() {
        return atrVideoUrl;
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(atrVideoUrl);
    }
}
