/*
 * Tests the notification screens against the test server's data. invite replaces all invitations
 * in Data with one pending invitation from the exhibitor to the visitor. The tests keep that
 * JsonObject to read the state the server writes into it. The category page, the invitation list
 * and the invitation detail are each built from the intent the previous screen started. Agreeing
 * to an invitation updates it, hides the action bar and lowers UnreadCountHolder's count. The
 * schedule-list tests stop a list activity while a detail or a second instance works, then check
 * what a restarted or new list shows.
 */
package com.brivomex.imaster.exhibit.message.notification;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyListActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyScheduleDetailActivity;
import com.brivomex.imaster.exhibit.message.util.UnreadCountHolder;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Data;
import server.ExhibitServer;
import server.ServerLog;

/**
 * An exhibitor's invitation reaches the visitor's notifications (unread badge), who opens the
 * invitations and accepts it; the invitation's state changes and the badge count drops. Then the
 * rules: an answered invitation cannot be answered again, and a deleted notification is gone (also
 * from the schedule list the user comes back to).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NotificationsTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void visitorAcceptsAnInvitationFromTheNotifications() throws Exception {
        Screens.login(Screens.VISITOR);
        JsonObject invitation = invite();
        NotifyPageActivity page = Robolectric.buildActivity(NotifyPageActivity.class).setup().get();
        RecyclerView categories = page.findViewById(R.id.rv_message_notify_content);
        // The categories must have loaded before the unread count of 3 is compared.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        assertEquals(3, UnreadCountHolder.getUnreadCount());

        // The INVITE row is found by its notice type rather than by a fixed position.
        tapRow(categories, indexOf(categories, "INVITE"), R.id.tv_item_notify_action);
        NotifyListActivity list = Robolectric.buildActivity(NotifyListActivity.class, awaitStartedActivity(page)).setup().get();
        RecyclerView invitations = list.findViewById(R.id.rv_message_notify_content);
        // One invitation: the one created by invite().
        waitFor(() -> invitations.getAdapter().getItemCount() == 1);
        tapRow(invitations, 0, R.id.tv_item_notify_invite_detail);

        NotifyInviteDetailActivity detail = Robolectric.buildActivity(NotifyInviteDetailActivity.class, awaitStartedActivity(list)).setup().get();
        // The action bar appears only for an unanswered invitation. Waiting for it makes sure the
        // detail has loaded before agree is tapped.
        waitFor(() -> detail.findViewById(R.id.ll_notify_detail_actions).getVisibility() == View.VISIBLE);
        tap(detail, R.id.tv_notify_detail_agree);
        assertEquals(detail.getString(R.string.notify_invite_agreed), awaitToast());
        // The server writes "APPROVE" into the same object that invite() returned, so no new
        // request is needed to read it.
        assertEquals("APPROVE", invitation.get("state").getAsString());
        waitFor(() -> detail.findViewById(R.id.ll_notify_detail_actions).getVisibility() == View.GONE);
        // Both changes are required in one condition: the unread count drops from 3 to 2, and the
        // category list grows from 3 to 4 rows.
        waitFor(() -> UnreadCountHolder.getUnreadCount() == 2 && categories.getAdapter().getItemCount() == 4);
    }

    @Test
    public void answeredInvitationIsRefusedAndDeletedNoticeIsGone() throws Exception {
        Screens.login(Screens.VISITOR);
        JsonObject invitation = invite();
        // No extras are passed; the only invitation in Data is the one that invite() created.
        Intent intent = new Intent(App.getInstance(), NotifyInviteDetailActivity.class);
        NotifyInviteDetailActivity detail = Robolectric.buildActivity(NotifyInviteDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_notify_detail_actions).getVisibility() == View.VISIBLE);
        // declined meanwhile from the received-invitations screen
        invitation.addProperty("state", "DISAPPROVE");
        // Agreeing after the state was changed behind the screen must be refused and must leave
        // "DISAPPROVE" in place.
        tap(detail, R.id.tv_notify_detail_agree);
        assertEquals("This invitation has already been answered or withdrawn", awaitToast());
        assertEquals("DISAPPROVE", invitation.get("state").getAsString());

        // Deleting sets "deleted" on the notice whose businessId is "inv-test" rather than
        // removing it, and finishes the detail screen.
        tap(detail, R.id.tv_notify_detail_delete);
        assertEquals(detail.getString(R.string.notify_deleted), awaitToast());
        assertTrue(detail.isFinishing());
        assertTrue(Data.find("notices", "businessId", "inv-test").get("deleted").getAsBoolean());
    }

    @Test
    public void scheduleListDropsADeletedNoticeOnReturn() throws Exception {
        Screens.login(Screens.VISITOR);
        // The "noticeType" extra set to TYPE_SCHEDULE makes the list show schedule notices, two of
        // them at the start.
        Intent intent = new Intent(App.getInstance(), NotifyListActivity.class).putExtra("noticeType", NotifyListActivity.TYPE_SCHEDULE);
        ActivityController<NotifyListActivity> controller = Robolectric.buildActivity(NotifyListActivity.class, intent).setup();
        RecyclerView schedule = controller.get().findViewById(R.id.rv_message_notify_content);
        waitFor(() -> schedule.getAdapter().getItemCount() == 2);
        tapRow(schedule, 0, R.id.notice_to_detail);
        NotifyScheduleDetailActivity detail = Robolectric.buildActivity(NotifyScheduleDetailActivity.class,
                awaitStartedActivity(controller.get())).setup().get();
        // The list is stopped while the detail is in front, so it has to reload on restart to drop
        // the deleted notice.
        controller.pause().stop();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_notify_detail_title)).getText().length() > 0);
        tap(detail, R.id.tv_notify_detail_delete);
        assertEquals(detail.getString(R.string.notify_deleted), awaitToast());

        controller.restart().resume();
        // The RecyclerView is looked up again after the restart, and one of the two notices must
        // remain.
        RecyclerView reloaded = controller.get().findViewById(R.id.rv_message_notify_content);
        waitFor(() -> reloaded.getAdapter().getItemCount() == 1);
    }

    @Test
    public void scheduleListLeftBeforeItLoadsOpensAgain() throws Exception {
        Screens.login(Screens.VISITOR);
        Intent intent = new Intent(App.getInstance(), NotifyListActivity.class).putExtra("noticeType", NotifyListActivity.TYPE_SCHEDULE);
        // The current number of log lines is kept so that the wait below looks only at requests
        // made after this point.
        int logged = ServerLog.lines().size();
        // opened and left at once: the main thread runs nothing in between, so the list comes after
        Robolectric.buildActivity(NotifyListActivity.class, intent).create().start().resume().pause().stop().destroy();
        // The wait needs two things: the destroyed list's NOTICE_TYPE_LIST request has reached the
        // server, and no request is still in flight. Its late response is therefore in before the
        // second instance opens.
        waitFor(() -> ExhibitServer.busy() == 0 && ServerLog.lines().stream().skip(logged).anyMatch(line -> line.startsWith(API.NOTICE_TYPE_LIST)));
        // A second list built from the same intent must still load both notices.
        RecyclerView schedule = Robolectric.buildActivity(NotifyListActivity.class, intent).setup().get().findViewById(R.id.rv_message_notify_content);
        waitFor(() -> schedule.getAdapter().getItemCount() == 2);
    }

    /**
     * The only invitation: one from the exhibitor to the visitor, not yet answered.
     */
    private static JsonObject invite() {
        // The "invitations" array is replaced, so invite()'s object is the only invitation the
        // server can find.
        Data.root().add("invitations", new JsonArray());
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", "inv-test");
        // The sender is the exhibitor, acting as "actor-3001", and the receiver is the visitor;
        // "PENDING" is what leaves the detail's actions visible.
        invitation.addProperty("fromUserId", Screens.EXHIBITOR);
        invitation.addProperty("fromType", "ACTOR");
        invitation.addProperty("toUserId", Screens.VISITOR);
        invitation.addProperty("actorId", "actor-3001");
        invitation.addProperty("visitorId", Screens.VISITOR);
        invitation.addProperty("state", "PENDING");
        invitation.addProperty("exhId", "exh-2024-food");
        invitation.addProperty("description", "Tasting at stand A-12 on Thursday");
        invitation.addProperty("inviteTime", 1730900000000L);
        // The object returned by Data.insert is the one the tests later read for state changes.
        return Data.insert("invitations", invitation);
    }

    /**
     * Searches the rows' NoticeListData by notice type, in order. If the type is missing, it
     * throws an AssertionError naming it, which fails the test.
     */
    private static int indexOf(RecyclerView list, String noticeType) {
        List<NoticeListData> rows = Screens.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (noticeType.equals(rows.get(i).getNoticeType())) {
                return i;
            }
        }
        throw new AssertionError("no " + noticeType + " row");
    }
}
