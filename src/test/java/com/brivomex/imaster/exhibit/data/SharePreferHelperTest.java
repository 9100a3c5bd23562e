/*
 * Round-trip test of the static preference helper: seven boolean, string and int values are all
 * written first, then each is read back through its own getter and compared.
 */
package com.brivomex.imaster.exhibit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivomex.imaster.exhibit.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs under Robolectric with the app's application class, giving the helper an Android runtime to
 * store into.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SharePreferHelperTest {

    /**
     * Each value is read back under the key it was written with.
     */
    @Test
    public void preferenceIsReadUnderItsKey() {
        SharePreferHelper.setLoginState(true);
        SharePreferHelper.saveToken("token-a");
        SharePreferHelper.setSelectPage(3);
        SharePreferHelper.saveServiceMobile("400-100");
        SharePreferHelper.saveUserLoginEmail("a@b.c");
        SharePreferHelper.saveUserLoginLanguage(3);
        // The pop-up string, separators included, must come back character for character.
        SharePreferHelper.putPopUpInfo("acc#ex#day,");

        assertTrue(SharePreferHelper.getLoginState());
        assertEquals("token-a", SharePreferHelper.getToken());
        assertEquals(3, SharePreferHelper.getSelectPage());
        assertEquals("400-100", SharePreferHelper.getServiceMobile());
        assertEquals("a@b.c", SharePreferHelper.getUserLoginEmail());
        assertEquals(3, SharePreferHelper.getUserLoginLangugae());
        assertEquals("acc#ex#day,", SharePreferHelper.getPopUpInfo());
    }
}
