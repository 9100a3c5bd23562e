package com.brivomex.imaster.exhibit.utils;

import static org.junit.Assert.assertEquals;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppFlagsTest {

    /**
     * Saving the logged-in user keeps the login token where AppFlags restores it from at start
     * (its initializer reads SharePreferHelper.getToken).
     */
    @Test
    public void tokenSavedWithUserIsRestoredAtStart() {
        AppFlags.authToken = "Bearer t-1";
        UserInfoNew user = new UserInfoNew();
        user.setId("u1");
        UserOptHelper.getInstance().updateUserInfo(user);

        assertEquals("Bearer t-1", SharePreferHelper.getToken());
    }
}
