/*
 * Stores the user's chat account, avatar and nickname in the private mob_user preferences file.
 * Only the account can be read back here.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.exhibit.base.App;

/**
 * 即时通信（环信）账号及其头像、昵称
 */
public class MobUserHelper {

    private static final String PREFS_NAME = "mob_user";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_NICK_NAME = "nick_name";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The user's chat account; "" when the user has none.
     */
    public static String getUserMobAccount() {
        return prefs().getString(KEY_ACCOUNT, "");
    }

    public static void setUserMobAccount(String account) {
        // Passing null to putString removes the key, so getUserMobAccount then returns "" again.
        prefs().edit().putString(KEY_ACCOUNT, account).apply();
    }

    public static void setAvatar(String avatar) {
        // Each setter writes its own key, so setting the avatar leaves the account and nickname
        // unchanged.
        prefs().edit().putString(KEY_AVATAR, avatar).apply();
    }

    public static void setUserNickName(String nickName) {
        prefs().edit().putString(KEY_NICK_NAME, nickName).apply();
    }
}
