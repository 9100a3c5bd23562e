package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;

/**
 * App-wide flags. The switches come from the app config (AppConfig applies them on every load);
 * authToken is the Authorization header of the last login, restored from the preferences when
 * this class is first used and saved with the user (UserOptHelper / UserTemHelper).
 */
public class AppFlags {

    // 配置开关
    public static boolean hideExhibitorSearch = false;
    public static boolean vipDisabled = false;
    public static boolean vipHidden = false;
    public static boolean phoneCallDisabled = false;
    /**
     * liveDisabled and hideLive are one switch under two names. AppConfig writes both together.
     */
    public static boolean liveDisabled = false;
    public static boolean hideLive = false;

    // 登录令牌
    public static String authToken = SharePreferHelper.getToken();

    // 是否正在切换展会
    public static boolean isSwitchExhibition = false;

    // 应用标识，展会列表按它筛选
    public static String applicationId = "com.brivomex.imaster.exhibit";

    /**
     * The live stream being pushed or watched, set before the anchor or audience screen opens.
     */
    public static class StreamInfo {
        public static String pushUrl;
        public static String pullUrl;
        public static String anchorId;
    }
}
