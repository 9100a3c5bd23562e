package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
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
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
