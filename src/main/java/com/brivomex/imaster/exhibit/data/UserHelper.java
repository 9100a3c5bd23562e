/*
 * Answers questions about the current user by reading the database user first and falling back to
 * the temporary user kept in preferences. Each call reads again, so the answers follow whichever
 * store was updated last. It also records, per account, whether the first-login check has run, in
 * the user_login preferences file.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 当前用户：数据库中的登录用户，没有时为临时用户
 */
public class UserHelper {

    private static final String PREFS_NAME = "user_login";
    private static final String KEY_LOGGED_IN = "logged_in_";

    private static UserHelper instance;

    public static synchronized UserHelper getInstance() {
        if (instance == null) {
            instance = new UserHelper();
        }
        return instance;
    }

    public UserInfoNew getUserInfo() {
        // The database user wins; the temporary user is read only when the table holds no row.
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        if (userInfo == null) {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        return userInfo;
    }

    /**
     * 观众（访客）身份。没有用户时按观众算。
     */
    public boolean isAudience() {
        UserInfoNew userInfo = getUserInfo();
        // A null subject type is not VISITOR, so such a user counts as not being an audience
        // member.
        return userInfo == null || TextUtils.equals(userInfo.getSubjectType(), "VISITOR");
    }

    public String getExhibitionId() {
        UserInfoNew userInfo = getUserInfo();
        // Both "no user" and "no exhibition id" give "", so callers never receive null.
        if (userInfo == null || userInfo.getExhibitionId() == null) {
            return "";
        }
        return userInfo.getExhibitionId();
    }

    /**
     * True the first time this is asked for the current account on this device; the account is
     * then remembered.
     */
    public boolean isUserFirstLoggedIn() {
        UserInfoNew userInfo = getUserInfo();
        // With no user the key is just logged_in_, so all user-less calls share one flag; a null
        // account id gives logged_in_null.
        String key = KEY_LOGGED_IN + (userInfo == null ? "" : userInfo.getUserAccountId());
        SharedPreferences prefs = App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean(key, false);
        if (first) {
            prefs.edit().putBoolean(key, true).apply();
        }
        return first;
    }
}
