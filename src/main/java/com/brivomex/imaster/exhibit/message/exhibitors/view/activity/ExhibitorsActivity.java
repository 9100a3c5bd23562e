package com.brivomex.imaster.exhibit.message.exhibitors.view.activity;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;

/**
 * 商圈管理 (from the mine page): the user's own business-circle posts with their review state;
 * each can be opened, and deleted.
 */
public class ExhibitorsActivity extends BusinessCircleActivity {

    @Override
    protected int getTitleRes() {
        return R.string.business_circle_mine_title;
    }

    @Override
    protected String getActorId() {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        if (user == null) {
            return null;
        }
        return UserHelper.getInstance().isAudience() ? user.getVisitorId() : user.getExhibitorId();
    }
}
