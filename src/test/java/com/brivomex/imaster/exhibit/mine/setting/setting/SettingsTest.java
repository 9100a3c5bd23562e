/*
 * Tests of the settings screen. One opens it from the mine tab, checks the shown name and role,
 * and follows two of its rows by reading the intents they start. The other confirms the delete
 * dialog and checks the toast, the move to login, the removed server user and the cleared local
 * login state.
 */
package com.brivomex.imaster.exhibit.mine.setting.setting;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Data;

/**
 * The settings hub from the mine tab shows the user and opens its rows;
 * deleting the account removes it and logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingsTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void settingsShowTheUserAndOpenTheirRows() throws Exception {
        Screens.login(Screens.VISITOR);
        MineTab tab = MineTab.open();
        // openRow taps the mine tab's settings row and returns the started SettingActivity.
        SettingActivity settings = tab.openRow(R.id.mine_setting, SettingActivity.class);
        // "Li Wei" is the name the server data holds for the VISITOR account.
        assertEquals("Li Wei", ((TextView) settings.findViewById(R.id.tv_setting_name)).getText().toString());
        assertEquals(settings.getString(R.string.setting_role_visitor),
                ((TextView) settings.findViewById(R.id.tv_setting_grade)).getText().toString());

        // Robolectric only records the intent, so settings stays the current screen and the second
        // row can be tapped on it.
        Screens.tap(settings, R.id.layout_setting_feedback);
        assertEquals(FeedbackActivity.class.getName(), awaitStartedActivity(settings).getComponent().getClassName());
        Screens.tap(settings, R.id.layout_setting_info);
        Intent info = awaitStartedActivity(settings);
        assertEquals(VisitorInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen receives the caller's page id "SettingActivity" as an extra.
        assertEquals("SettingActivity", info.getStringExtra("pageId"));
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() throws Exception {
        Screens.login(Screens.VISITOR);
        SettingActivity settings = org.robolectric.Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(settings, R.id.layout_setting_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(settings.getString(R.string.setting_delete_account_success), awaitToast());
        assertEquals(LoginActivity.class.getName(), awaitStartedActivity(settings).getComponent().getClassName());
        // Both effects are checked: the user record is gone from the server, and the local login
        // state is cleared.
        assertNull(Data.byId("users", Screens.VISITOR));
        assertFalse(SharePreferHelper.getLoginState());
    }
}
