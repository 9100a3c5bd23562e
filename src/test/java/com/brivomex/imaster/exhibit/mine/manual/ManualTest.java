/*
 * Two Robolectric tests of the exhibitor manual, run against the test server that tearDown stops.
 * For exhibitor staff, the home screen's Manual function starts ManualActivity. Its web view must
 * load the manual page with the user id and area in the URL, and LocalHelper must keep the id for
 * the next visit. A visitor who opens the screen directly gets a refusal toast and nothing stored.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.index.HomeScreens;
import com.brivomex.imaster.exhibit.main.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The exhibitor manual, from the home function of exhibitor staff.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ManualTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void staffOpenTheirExhibitorsManual() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        MainActivity main = HomeScreens.openHome();
        HomeScreens.tapFunction(main, "Manual");
        // The manual screen is built from the intent the home screen started, so it receives the
        // same extras.
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class, Screens.awaitStartedActivity(main)).setup().get();

        WebView web = manual.findViewById(R.id.wv_manual);
        // The page load may come after the screen's setup, so the test waits for the web view's
        // first loaded URL.
        Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the failure message so a mismatch shows the whole address; page
        // path, user id and area must all be in it.
        assertTrue(url, url.contains("page/manual.html") && url.contains("userId=M-3001") && url.contains("area=36"));
        // kept for the next visit
        assertEquals("M-3001", LocalHelper.getManualAppendUrlData().getAmbergExhId());
    }

    @Test
    public void aVisitorIsRefusedTheManual() throws Exception {
        Screens.login(Screens.VISITOR);
        // Built without an intent; the screen has to refuse a visitor on its own.
        Robolectric.buildActivity(ManualActivity.class).setup();
        assertEquals("Only the exhibitor's own staff can open its manual", Screens.awaitToast());
        // On refusal nothing is kept in LocalHelper for the manual.
        assertNull(LocalHelper.getManualAppendUrlData());
    }
}
