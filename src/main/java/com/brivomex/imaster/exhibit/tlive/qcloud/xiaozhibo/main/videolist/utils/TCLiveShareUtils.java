/*
 * Builds the share link of a live from the app's HTML share page address.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils;

import android.content.Context;
import android.net.Uri;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserHelper;

/**
 * 直播分享链接
 */
public class TCLiveShareUtils {

    /**
     * The share page of the live, for the current exhibition.
     */
    public static String createShareUrl(Context context, String liveId) {
        // appendQueryParameter encodes each value, so liveId 42 adds type=live, id=42 and the
        // current exhibition's id as exhibitionId.
        return Uri.parse(API.HTML_SHARE_URL).buildUpon()
                .appendQueryParameter("type", "live")
                .appendQueryParameter("id", liveId)
                .appendQueryParameter("exhibitionId", UserHelper.getInstance().getExhibitionId())
                .build().toString();
    }
}
