/*
 * Stores one temporary user as Gson JSON in the private user_tem preferences file, and saves the
 * current auth token with each write. UserHelper falls back to this user when the database holds
 * none.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.google.gson.Gson;

/**
 * 临时用户信息：登录后尚未完善信息的访客、切换中的展会。保存在偏好设置里，每次读取都是新的对象。
 */
public class UserTemHelper {

    private static final String PREFS_NAME = "user_tem";
    private static final String KEY_TEM_USER_INFO = "tem_user_info";

    private static UserTemHelper instance;

    public static synchronized UserTemHelper getInstance() {
        if (instance == null) {
            instance = new UserTemHelper();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The temporary user; null when none was saved.
     */
    public UserInfoNew getTemUserInfo() {
        String json = prefs().getString(KEY_TEM_USER_INFO, null);
        // A new object is built on every call, so changes to a returned user are kept only after
        // they are passed to updateTemUserInfo.
        return json == null ? null : new Gson().fromJson(json, UserInfoNew.class);
    }

    /**
     * Keeps the temporary user, and the current login token with it.
     */
    public void updateTemUserInfo(UserInfoNew userInfo) {
        prefs().edit().putString(KEY_TEM_USER_INFO, new Gson().toJson(userInfo)).apply();
        // Copies AppFlags.authToken into SharePreferHelper, so the token must be set before this
        // call for the current one to be stored.
        SharePreferHelper.saveToken(AppFlags.authToken);
    }
}
