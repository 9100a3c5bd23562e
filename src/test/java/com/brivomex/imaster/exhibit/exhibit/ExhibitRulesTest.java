/*
 * Robolectric tests of an exhibit shown only to invited visitors, run against the test server with
 * the list test's tab helpers. Tapping the restricted row shows a dialog and starts nothing.
 * Approving the invitation in the server data before the main screen is built lets the same tap
 * open the detail. Opening the detail directly by intent is refused by the server with a toast,
 * and no footprint is stored.
 */
package com.brivomex.imaster.exhibit.exhibit;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static com.brivomex.imaster.exhibit.exhibit.ExhibitListTest.openExhibitTab;
import static com.brivomex.imaster.exhibit.exhibit.ExhibitListTest.rows;
import static com.brivomex.imaster.exhibit.exhibit.ExhibitScreens.footprintTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Data;

/**
 * The exhibits an exhibitor shows only to the visitors in its pool: the list asks to invite the
 * exhibitor first, and the server refuses the detail; once the exhibitor accepted the invitation
 * the exhibit opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExhibitRulesTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void restrictedExhibitAsksForAnInvitation() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openExhibitTab(main).findViewById(R.id.rv_exhibit_content);
        waitFor(() -> rows(list) != null && rows(list).size() == 5);
        // -1 marks not found; if prod-5003 were missing, the row lookup below would throw.
        int restricted = -1;
        for (int i = 0; i < rows(list).size(); i++) {
            // The whole list is scanned, so the last matching index is kept.
            if ("prod-5003".equals(rows(list).get(i).getId())) restricted = i;
        }
        // The restricted exhibit comes from the server with scope 1.
        assertEquals(1, rows(list).get(restricted).getScope());
        tapRow(list, restricted, View.NO_ID);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No activity was started, so the tap stopped at the dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void acceptedInvitationOpensTheRestrictedExhibit() throws Exception {
        Screens.login(Screens.VISITOR);
        // Changed in the server data before the main screen loads, so the list is fetched with the
        // invitation approved.
        Data.byId("invitations", "inv-1").addProperty("state", "APPROVE"); // Nordic Dairy accepted
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openExhibitTab(main).findViewById(R.id.rv_exhibit_content);
        waitFor(() -> rows(list) != null && rows(list).size() == 5);
        // Counted up to the restricted row in the loop below, which throws if the row is absent.
        int restricted = 0;
        while (!"prod-5003".equals(rows(list).get(restricted).getId())) restricted++;
        tapRow(list, restricted, View.NO_ID);
        assertEquals(ExhibitDetailActivity.class.getName(), awaitStartedActivity(main).getComponent().getClassName());
    }

    @Test
    public void serverRefusesTheRestrictedDetail() throws Exception {
        Screens.login(Screens.VISITOR);
        // The detail is opened straight from an intent, skipping the list's invitation dialog, so
        // only the server's check applies.
        Intent intent = new Intent(App.getInstance(), ExhibitDetailActivity.class)
                .putExtra("exhibitorId", "actor-3001").putExtra("exhibitId", "prod-5003");
        Robolectric.buildActivity(ExhibitDetailActivity.class, intent).setup();
        assertEquals("The exhibitor shows this exhibit to invited visitors only", Screens.awaitToast());
        // A result of -1 means no PRODUCT footprint exists for this visitor and exhibit.
        assertEquals(-1, footprintTime(Screens.VISITOR, "PRODUCT", "prod-5003"));
    }
}
