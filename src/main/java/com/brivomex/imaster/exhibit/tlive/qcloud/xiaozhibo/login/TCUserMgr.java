package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.net.TCHTTPMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播用户：直播云账号（用户 id 与签名）。The live cloud itself is an outside service; this
 * keeps the account the app signs in with and answers for it.
 */
public class TCUserMgr {

    private static TCUserMgr instance;
    private String mUserId;

    public static synchronized TCUserMgr getInstance() {
        if (instance == null) {
            instance = new TCUserMgr();
        }
        return instance;
    }

    public void login(String userId, String userSig, TCHTTPMgr.Callback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onFailure(-1, "userId and userSig are required");
            return;
        }
        mUserId = userId;
        try {
            callback.onSuccess(new JSONObject().put("userId", userId));
        } catch (JSONException e) {
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * The signed-in live account, else the app's current user.
     */
    public String getUserId() {
        if (mUserId != null) {
            return mUserId;
        }
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        return user == null ? "" : user.getUserAccountId();
    }
}
