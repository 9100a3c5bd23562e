/*
 * Checks rules behind the exhibitor screens, each test logging in as the visitor first and
 * stopping the server afterwards. One test checks the hall list, which is ExhibitorByMapFragment
 * inside ExhibitorActivity, and one checks the export form's email checks through toasts and the
 * server log. One test checks that the exhibitor detail's invite opens the editor. The last
 * removes a collection record straight from the server data and then checks the refusal through a
 * toast and the row's unchanged flag.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.fragment;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static com.brivomex.imaster.exhibit.exhibitor.ExhibitorScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorByMapFragment;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.index.view.ExhibitorActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;
import server.ServerLog;

/**
 * The rules the exhibitor jobs rest on: a hall's list holds only that hall, the export needs a
 * valid email, the server refuses to remove a favourite that is no longer one, and an exhibitor
 * that refused the visitor's invitation may be invited again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExhibitorRulesTest {

    @After
    public void tearDown() {
        // Stopping the server after each test keeps one test's changes to the server data away
        // from the next.
        Screens.stopServer();
    }

    @Test
    public void aHallListsOnlyItsExhibitors() throws Exception {
        Screens.login(Screens.VISITOR);
        // The hall is picked only by the EXHIBITION_FLOOR extra, here "hall-3".
        Intent intent = new Intent(App.getInstance(), ExhibitorActivity.class)
                .putExtra(ExhibitorByMapFragment.EXHIBITION_FLOOR, "hall-3");
        ExhibitorActivity hall = Robolectric.buildActivity(ExhibitorActivity.class, intent).setup().get();
        View page = fragment(hall, ExhibitorByMapFragment.class).getView();
        // rows(page) is null until the list has an adapter, so it is checked before its size is
        // read.
        waitFor(() -> rows(page) != null && rows(page).getData().size() == 2);
        // The loop would pass on an empty list, which is why the wait first requires exactly two
        // rows; then each row's pavilion code must be "Hall 3".
        for (ExhibitorListData row : rows(page).getData()) {
            assertEquals("Hall 3", row.getPavilionCode());
        }
    }

    @Test
    public void exportNeedsAValidEmail() throws Exception {
        Screens.login(Screens.VISITOR);
        // The log size is noted before the export screen opens, so the check at the end only
        // searches lines written after this point.
        int logged = ServerLog.lines().size();
        Intent intent = new Intent(App.getInstance(), ExportDataActivity.class).putExtra("pageType", 10);
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class, intent).setup().get();
        EditText email = export.findViewById(R.id.et_export_email);
        // An empty address must be turned down with export_email_empty.
        email.setText("");
        Screens.tap(export, R.id.tv_export_submit);
        assertEquals(export.getString(R.string.export_email_empty), awaitToast());
        // An address with no @ sign must be turned down with export_email_invalid instead.
        email.setText("li.wei.example.com");
        Screens.tap(export, R.id.tv_export_submit);
        assertEquals(export.getString(R.string.export_email_invalid), awaitToast());
        // The lines after the mark must not mention "exhibitor export", which shows neither submit
        // reached the server.
        assertFalse(ServerLog.lines().stream().skip(logged).anyMatch(line -> line.contains("exhibitor export")));
    }

    @Test
    public void refusedInvitationLeavesTheDetailsInviteOpen() throws Exception {
        Screens.login(Screens.VISITOR);
        // inv-4 to Alpine Cheese was refused
        Intent intent = new Intent(App.getInstance(), ExhibitorDetailActivity.class).putExtra("actor_id", "actor-3002");
        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class, intent).setup().get();
        // Booth "A-20" appearing shows the detail has loaded, so the invite tap does not run
        // against an empty screen.
        waitFor(() -> "A-20".contentEquals(((TextView) detail.findViewById(R.id.tv_exhibitor_bth)).getText()));
        Screens.tap(detail, R.id.tv_bottom_invite);
        // Even with the earlier refused invitation, the tap must still launch
        // InvitationEditActivity.
        assertEquals(InvitationEditActivity.class.getName(), awaitStartedActivity(detail).getComponent().getClassName());
    }

    @Test
    public void removingAFavouriteThatIsGoneIsRefused() throws Exception {
        Screens.login(Screens.VISITOR);
        Intent intent = new Intent(App.getInstance(), FindActorActivity.class)
                .putExtra(FindActorActivity.TAG_POSITION, FindActorActivity.POSITION_EXHIBITOR);
        FindActorActivity find = Robolectric.buildActivity(FindActorActivity.class, intent).setup().get();
        View page = fragment(find, ExhibitorFragment.class).getView();
        waitFor(() -> rows(page) != null && rows(page).getData().size() == 5);
        // The two asserts below fix row 2 as actor-3003 and already collected, so the test depends
        // on that row order in the server data.
        int row = 2;
        assertEquals("actor-3003", rows(page).getData().get(row).getId());
        assertTrue(rows(page).getData().get(row).getCollected());
        // removed meanwhile on another device
        Data.remove("collections", rows(page).getData().get(row).getCollectionId());
        // The record was removed before the tap, so the uncollect request names a collectionId the
        // server no longer holds.
        tapRow(page.findViewById(R.id.rv_main_exhibitor_content), row, R.id.rl_collection);
        // The server's refusal reaches the user as the toast_collection_failed toast.
        assertEquals(find.getString(R.string.toast_collection_failed), awaitToast());
        // After the refusal the row still counts as collected, so the local flag did not change.
        assertTrue(rows(page).getData().get(row).getCollected());
    }
}
