package com.brivomex.imaster.exhibit.base;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * Base of the pages that report who the logged-in user is (for statistics).
 */
public abstract class EFBaseUserInfoFragment extends EFBaseFragment {

    /**
     * The logged-in user's account id, "" when nobody is logged in.
     */
    public String getUserId() {
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        return userInfo == null ? "" : userInfo.getUserAccountId();
    }

    /**
     * The logged-in user's mobile number, "" when nobody is logged in.
     */
    public String getUserMobile() {
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        return userInfo == null ? "" : userInfo.getMobile();
    }
}
