/*
 * Robolectric test of the home screen's online customer service entry, run against the test
 * server. After a visitor login the home screen opens, the tool button shows a popup, and the
 * popup's online-service item is clicked. The test then checks the chat screen that was started,
 * the service account passed to it and the service data kept locally.
 */
package com.brivomex.imaster.exhibit.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.index.HomeScreens;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.moblib.ui.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's customer service: online chat with the exhibition's service account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerServiceTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void onlineServiceOpensTheChatWithTheServiceAccount() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();
        Screens.tap(main, R.id.rv_main_tool_publish);
        // The popup is taken from the application shadow as the latest one shown, since the test
        // holds no reference to it.
        PopupWindow pop = shadowOf(App.getInstance()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_online_customer_service).performClick();

        // nothing cached yet: the account is loaded, kept and the chat opens
        Intent chat = Screens.awaitStartedActivity(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The account extra and the cached name are separate outcomes: the chat's target and the
        // locally stored service record.
        assertEquals("Service-Food", chat.getStringExtra(ChatActivity.EXTRA_ACCOUNT));
        assertEquals("Fair Service Desk", LocalHelper.getCustomerServiceData().getName());
    }
}
