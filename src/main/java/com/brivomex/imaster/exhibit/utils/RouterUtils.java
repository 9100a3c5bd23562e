package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.account.listener.AccountCallback;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.view.MainActivity;

/**
 * Where the login flow leads. After a login the user answered by the server (kept by
 * EnterStateUtil as the temporary user) either completes the exhibition registration first or goes
 * in: they become the logged-in user and the main screen replaces the flow's screens. pageId names
 * the flow ("loginIdle" for a login, "switchSubjectId", "limitIdle"…) and travels to the
 * registration page.
 */
public class RouterUtils {

    /**
     * The page where a visitor completes the exhibition registration (it takes the extra pageId).
     * VisitorInfoActivity joins here when it is in the build; until then a user whose
     * registration is incomplete goes straight in.
     */
    private static final Class<? extends Activity> COMPLETE_INFO_PAGE = com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity.class;

    public static void route(UserInfoNew response, Activity activity, String pageId) {
        routeAfterLogin(response, activity, pageId);
    }

    /**
     * response null: the temporary user kept at the last login.
     */
    public static void routeAfterLogin(UserInfoNew response, Activity activity, String pageId) {
        UserInfoNew user = response != null ? response : UserTemHelper.getInstance().getTemUserInfo();
        if (user == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        boolean registered = hasSubject(user)
                && (user.getCompleteExhibitionRegistration() || user.getPreRegistrationLater());
        if (!registered && COMPLETE_INFO_PAGE != null) {
            // the registration form comes with the exhibition's config
            AppConfig.addConfigListener(new AccountCallback() {
                @Override
                public void onSuccess() {
                    openCompleteInfo(activity, pageId);
                }

                @Override
                public void onFailure() {
                    openCompleteInfo(activity, pageId);
                }
            });
            AppConfig.loadConfig();
            return;
        }
        openAfterLogin(user, activity, pageId);
    }

    /**
     * Whether the user has an identity (visitor or exhibitor) at an exhibition.
     */
    public static boolean hasSubject(UserInfoNew response) {
        return response != null && !TextUtils.isEmpty(response.getSubjectType())
                && !TextUtils.isEmpty(response.getExhibitionId());
    }

    /**
     * Lets the user in: response (null: the temporary user) becomes the logged-in user and the
     * main screen opens in place of every screen before it.
     */
    public static void openAfterLogin(UserInfoNew response, Activity activity, String pageId) {
        UserInfoNew user = response != null ? response : UserTemHelper.getInstance().getTemUserInfo();
        if (user == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        UserOptHelper.getInstance().updateUserInfo(user);
        // the chat account is the user's account
        MobUserHelper.setUserMobAccount(user.getUserAccountId());
        SharePreferHelper.setLoginState(true);
        ActivityRegistry.clear();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * A user let in under the visitor limit has completed the registration: in they go.
     */
    public static void openAfterLimit(Activity activity, String pageId) {
        openAfterLogin(null, activity, pageId);
    }

    /**
     * Goes in now, leaving the registration as it is.
     */
    public static void open(Activity activity, String pageId) {
        openAfterLogin(null, activity, pageId);
    }

    /**
     * The user agreed to complete the registration before going in.
     */
    public static void openConfirmed(Activity activity, String pageId) {
        if (COMPLETE_INFO_PAGE != null) {
            openCompleteInfo(activity, pageId);
        } else {
            openAfterLogin(null, activity, pageId);
        }
    }

    private static void openCompleteInfo(Activity activity, String pageId) {
        Intent intent = new Intent(activity, COMPLETE_INFO_PAGE);
        intent.putExtra("pageId", pageId);
        activity.startActivity(intent);
    }
}
