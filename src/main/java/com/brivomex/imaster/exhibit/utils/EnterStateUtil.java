package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * How the user entered the app, kept in the preferences: the user a login answered with (kept as
 * the temporary user until RouterUtils lets them in), whether their registration information is
 * complete, and whether they went in without completing it (enter state).
 */
public class EnterStateUtil {

    private static final String PREFS_NAME = "enter_state";
    private static final String KEY_ENTER_STATE = "enter_state";
    private static final String KEY_INFO_COMPLETED = "info_completed";
    private static final String KEY_WHERE_ENTER = "where_enter";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the user a login answered with, and whether their registration is complete.
     */
    public static void saveLoginInfo(UserInfoNew userInfo) {
        if (userInfo == null) {
            return;
        }
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
        setInfoCompleted(userInfo.getCompleteExhibitionRegistration());
    }

    public static void saveLoginResponse(UserInfoNew userInfo) {
        saveLoginInfo(userInfo);
    }

    /**
     * Keeps changed user information: on the logged-in user once they are in, else on the
     * temporary one.
     */
    public static void saveUserInfo(UserInfoNew userInfo) {
        if (userInfo == null) {
            return;
        }
        if (SharePreferHelper.getLoginState()) {
            UserOptHelper.getInstance().updateUserInfo(userInfo);
        } else {
            UserTemHelper.getInstance().updateTemUserInfo(userInfo);
        }
    }

    public static boolean isInfoCompleted() {
        return prefs().getBoolean(KEY_INFO_COMPLETED, false);
    }

    public static void setInfoCompleted(boolean completed) {
        prefs().edit().putBoolean(KEY_INFO_COMPLETED, completed).apply();
    }

    /**
     * true: the user went in without completing their registration, and has to log in before
     * changing their information.
     */
    public static void setEnterState(boolean enteredWithoutCompleting) {
        prefs().edit().putBoolean(KEY_ENTER_STATE, enteredWithoutCompleting).apply();
    }

    public static boolean shouldCheckLogin() {
        return prefs().getBoolean(KEY_ENTER_STATE, false);
    }

    /**
     * The app's language follows the user's country until their registration is complete.
     */
    public static boolean needJudgeLanguage() {
        return !isInfoCompleted();
    }

    /**
     * Whether the exhibitor has entered the exhibitor manual before.
     */
    public static void saveWhereEnter(boolean whereEnter) {
        prefs().edit().putBoolean(KEY_WHERE_ENTER, whereEnter).apply();
    }
}
