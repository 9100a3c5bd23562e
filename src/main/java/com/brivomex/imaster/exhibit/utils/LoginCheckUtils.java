package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.common.ActivityLauncher;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;

/**
 * Whether an action needs the user to log in first.
 */
public class LoginCheckUtils {

    /**
     * True when nobody is logged in (no stored user or no login token); the login screen is then
     * opened and the caller stops.
     */
    public static boolean needLogin(Context context) {
        if (SharePreferHelper.getLoginState() && UserHelper.getInstance().getUserInfo() != null
                && !TextUtils.isEmpty(AppFlags.authToken)) {
            return false;
        }
        ActivityLauncher.start(context, new Intent(context, LoginActivity.class));
        return true;
    }
}
