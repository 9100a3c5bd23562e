package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * One of the exhibitor's own business-circle posts. state is the review state: PENDING, ONLINE or
 * OFFLINE (rejected, with reason). The item type is 2 for a post with a video, 1 for one with
 * pictures and 0 for text only. createTime is epoch milliseconds as text.
 */
public class BusinessCircleData implements MultiItemEntity {

    public static final String STATE_PENDING = "PENDING";
    public static final String STATE_ONLINE = "ONLINE";
    public static final String STATE_OFFLINE = "OFFLINE";

    private String id;

    private String content;

    private ArrayList<String> senderPicUrls;

    private String videoUrl;

    private String previewImageUrl;

    private String createTime;

    private String state;

    private String reason;

    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(videoUrl)) {
            return 2;
        }
        return senderPicUrls == null || senderPicUrls.isEmpty() ? 0 : 1;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getSenderPicUrls() {
        return senderPicUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

    public boolean isPending() {
        return STATE_PENDING.equals(state);
    }

    public boolean isOnline() {
        return STATE_ONLINE.equals(state);
    }

    public boolean isOffline() {
        return STATE_OFFLINE.equals(state);
    }
}
