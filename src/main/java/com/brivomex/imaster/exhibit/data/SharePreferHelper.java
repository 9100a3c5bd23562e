/*
 * Keeps login state, token, chosen login page and language, contact and login details, and
 * home-page display records in the private exhibit_prefs preferences file. Each setter writes one
 * key with apply, and each getter falls back to a default when its key is missing. Two keys are
 * prefixes joined to a user id or a caller's key, so each user or popup gets its own flag.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.exhibit.base.App;
import com.liu.languagelib.LanguageUtils;

/**
 * 偏好设置：登录状态、令牌、登录页和登录时的语言、弹框记录等
 */
public class SharePreferHelper {

    private static final String PREFS_NAME = "exhibit_prefs";

    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SELECT_PAGE = "select_page";
    private static final String KEY_SERVICE_MOBILE = "service_mobile";
    private static final String KEY_USER_LOGIN_EMAIL = "user_login_email";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_USER_LOGIN_LANGUAGE = "user_login_language";
    private static final String KEY_POP_UP_INFO = "pop_up_info";
    private static final String KEY_RECOMMEND_REFRESH_TIME = "recommend_refresh_time";
    private static final String KEY_REGISTRATION_TO_QR_RESULT = "registration_to_qr_result";
    /**
     * Prefix only: the user id is appended, so each account has its own guide flag.
     */
    private static final String KEY_INDEX_USER_INFO_GUIDE = "index_user_info_guide_";
    /**
     * Prefix only: saveHintPopIsShow appends the caller's key, so each popup gets its own entry.
     */
    private static final String KEY_HINT_POP_SHOW = "hint_pop_show_";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 登录状态
    public static boolean getLoginState() {
        // Returns false until setLoginState(true) has been stored.
        return prefs().getBoolean(KEY_LOGIN_STATE, false);
    }

    public static void setLoginState(boolean loggedIn) {
        prefs().edit().putBoolean(KEY_LOGIN_STATE, loggedIn).apply();
    }

    // 登录令牌
    public static String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 登录页：1 手机号登录（中文），3 邮箱登录（英文）。未选择过时按当前语言。
     */
    public static int getSelectPage() {
        // The default is worked out on every call from the current app language through
        // LanguageUtils, so it follows language changes until a page is stored. After that, the
        // stored value is always returned.
        return prefs().getInt(KEY_SELECT_PAGE, LanguageUtils.getLanguage(App.getInstance()));
    }

    public static void setSelectPage(int page) {
        prefs().edit().putInt(KEY_SELECT_PAGE, page).apply();
    }

    // 客服电话
    public static String getServiceMobile() {
        return prefs().getString(KEY_SERVICE_MOBILE, "");
    }

    public static void saveServiceMobile(String mobile) {
        prefs().edit().putString(KEY_SERVICE_MOBILE, mobile).apply();
    }

    // 登录邮箱
    public static String getUserLoginEmail() {
        return prefs().getString(KEY_USER_LOGIN_EMAIL, "");
    }

    public static void saveUserLoginEmail(String email) {
        prefs().edit().putString(KEY_USER_LOGIN_EMAIL, email).apply();
    }

    public static void putUserPassword(String password) {
        prefs().edit().putString(KEY_USER_PASSWORD, password).apply();
    }

    /**
     * 登录时的语言：1 中文，3 英文。未保存过时按当前语言。
     */
    public static int getUserLoginLangugae() {
        // Same fallback as getSelectPage: the current language is used until saveUserLoginLanguage
        // stores a value.
        return prefs().getInt(KEY_USER_LOGIN_LANGUAGE, LanguageUtils.getLanguage(App.getInstance()));
    }

    public static void saveUserLoginLanguage(int language) {
        prefs().edit().putInt(KEY_USER_LOGIN_LANGUAGE, language).apply();
    }

    // 首页弹框记录
    public static String getPopUpInfo() {
        return prefs().getString(KEY_POP_UP_INFO, "");
    }

    public static void putPopUpInfo(String popUpInfo) {
        prefs().edit().putString(KEY_POP_UP_INFO, popUpInfo).apply();
    }

    // 首页定时刷新的时间
    public static void putRecommendRefreshTime(long refreshTime) {
        prefs().edit().putLong(KEY_RECOMMEND_REFRESH_TIME, refreshTime).apply();
    }

    public static void saveRegistrationToQRResult(boolean result) {
        prefs().edit().putBoolean(KEY_REGISTRATION_TO_QR_RESULT, result).apply();
    }

    // 首页完善信息引导是否已显示
    public static boolean getIndexUserInfoGuide(String userId) {
        // The key is the prefix plus userId, so a null userId reads index_user_info_guide_null.
        // Returns false until true is stored under the same id.
        return prefs().getBoolean(KEY_INDEX_USER_INFO_GUIDE + userId, false);
    }

    public static void saveHintPopIsShow(String key, boolean show) {
        // The key is appended as given, so it must be spelled the same way by whatever code reads
        // the flag.
        prefs().edit().putBoolean(KEY_HINT_POP_SHOW + key, show).apply();
    }
}
