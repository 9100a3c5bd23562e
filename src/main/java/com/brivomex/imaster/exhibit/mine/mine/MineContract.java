/*
 * Declares the contract for the Mine screen: the presenter loads user info, guide status and
 * customer-service data, and the view receives the user info and a guide flag.
 */
package com.brivomex.imaster.exhibit.mine.mine;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

public class MineContract {
    public interface Presenter extends BaseMvpContract {
        void loadUserInfo();

        void checkGuideStatus(Context context);

        void loadCustomerService();
    }

    public interface View {
        void onShowUserInfo(UserInfoNew userInfoNew);

        void showGuideStatus(boolean status);
    }

}
