/*
 * Runs the visitor's invitation flow from start to end: the invitation is sent from the editor,
 * withdrawn from the sent list, and another is accepted from the received list. It also checks
 * which invitations the exhibitor staff user sees on each side. openEditor and rows are shared
 * with InvitationRulesTest. Each step is checked both on screen and in the server's invitations
 * store through Data.byId.
 */
package com.brivomex.imaster.exhibit.invite;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.fragment;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedReceiveFragment;
import com.brivomex.imaster.exhibit.model.response.InviteListData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Data;

/**
 * Jobs 15/16: a visitor invites an exhibitor, withdraws it from the sent list, and accepts an
 * exhibitor's invitation in the received list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InvitationTest {

    @After
    public void tearDown() {
        // The server is stopped after each test because sendWithdrawAndAccept changes invitation
        // states.
        Screens.stopServer();
    }

    /**
     * The invitation editor as an exhibitor row's invite button opens it, with the text written.
     */
    static InvitationEditActivity openEditor(InvitationIntentExtra extra, String text) throws InterruptedException {
        // A plain Activity hosts InvitationEditActivity.start, so the intent the start call builds
        // can be captured and the editor built from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvitationEditActivity.start(host, extra);
        InvitationEditActivity edit = Robolectric.buildActivity(InvitationEditActivity.class, awaitStartedActivity(host)).setup().get();
        ((EditText) edit.findViewById(R.id.et_invite_content)).setText(text);
        return edit;
    }

    /**
     * Screens.rows is generic; this fixes its element type to InviteListData.
     */
    static List<InviteListData> rows(RecyclerView list) {
        return Screens.rows(list);
    }

    @Test
    public void sendWithdrawAndAccept() throws Exception {
        Screens.login(Screens.VISITOR);
        InvitationEditActivity edit = openEditor(new InvitationIntentExtra("actor-3002", "Alpine Cheese GmbH", "", "", ""),
                "Shall we meet on Friday at 14:00?");
        Screens.tap(edit, R.id.tv_invite_send);
        assertEquals(edit.getString(R.string.invite_edit_success), awaitToast());
        // After a successful send the editor is finishing, so it closes on its own.
        assertTrue(edit.isFinishing());

        SendInviteActivity sent = Robolectric.buildActivity(SendInviteActivity.class).setup().get();
        RecyclerView sentList = fragment(sent, UnconfirmedFragment.class).getView().findViewById(R.id.rv_unconfirmed);
        // Two rows: the invitation just sent and the one that was already unanswered.
        waitFor(() -> rows(sentList).size() == 2);
        // The new invitation is row 0, ahead of the older one.
        InviteListData mine = rows(sentList).get(0);
        assertEquals("Shall we meet on Friday at 14:00?", mine.getDescription());
        assertEquals("actor-3002", mine.getActorId());
        // The tv_invite_cancel view in row 0 is tapped; the wait until one row is left shows the
        // withdrawn invitation dropped out of the unconfirmed list.
        tapRow(sentList, 0, R.id.tv_invite_cancel);
        waitFor(() -> rows(sentList).size() == 1);
        // On the server, the withdrawn invitation's state is CANCEL.
        assertEquals("CANCEL", Data.byId("invitations", mine.getId()).get("state").getAsString());

        ReceiveInviteActivity received = Robolectric.buildActivity(ReceiveInviteActivity.class).setup().get();
        RecyclerView receivedList = fragment(received, UnconfirmedReceiveFragment.class).getView().findViewById(R.id.rv_unconfirmed);
        waitFor(() -> rows(receivedList).size() == 1);
        // The only pending received invitation is inv-2.
        assertEquals("inv-2", rows(receivedList).get(0).getId());
        tapRow(receivedList, 0, R.id.tv_invite_confirmed);
        waitFor(() -> rows(receivedList).isEmpty());
        // Accepting it leaves the received list empty and sets inv-2's state to APPROVE on the
        // server.
        assertEquals("APPROVE", Data.byId("invitations", "inv-2").get("state").getAsString());
    }

    /**
     * Exhibitor staff see their own invitations under "sent" and the visitors' under "received".
     */
    @Test
    public void staffListsShowEachSide() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        SendInviteActivity sent = Robolectric.buildActivity(SendInviteActivity.class).setup().get();
        RecyclerView sentList = fragment(sent, UnconfirmedFragment.class).getView().findViewById(R.id.rv_unconfirmed);
        // The adapter can be missing while polling starts, so it is null-checked before its size
        // is read.
        waitFor(() -> rows(sentList) != null && rows(sentList).size() == 1);
        // The staff user's sent list holds inv-2, the invitation the visitor sees as received.
        assertEquals("inv-2", rows(sentList).get(0).getId());
        ReceiveInviteActivity received = Robolectric.buildActivity(ReceiveInviteActivity.class).setup().get();
        RecyclerView receivedList = fragment(received, UnconfirmedReceiveFragment.class).getView().findViewById(R.id.rv_unconfirmed);
        waitFor(() -> rows(receivedList) != null && rows(receivedList).size() == 1);
        // The staff user's received list holds inv-1, the invitation the visitor sees as sent.
        assertEquals("inv-1", rows(receivedList).get(0).getId());
    }
}
