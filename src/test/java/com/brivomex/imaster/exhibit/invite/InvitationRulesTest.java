/*
 * Checks the rules for sending invitations and how the sent list filters by edition. The editor
 * comes from InvitationTest.openEditor, and the server's answers are read through toasts, the
 * invitations store and the lists' empty-state view. The exhibitor staff test removes a quota
 * record and then opens TranslucentActivity by hand from the intent its launcher started,
 * expecting a purchase dialog and no further activity.
 */
package com.brivomex.imaster.exhibit.invite;

import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedFragment;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Data;

/**
 * The rules of sending: the text is required, one open invitation between the same two, and
 * exhibitor staff need invitations left in their package; the lists show the chosen edition's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InvitationRulesTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void emptyTextAndOpenInvitationAreRefused() throws Exception {
        Screens.login(Screens.VISITOR);
        // The count is taken before both attempts, so an equal count at the end shows that neither
        // send created an invitation.
        int before = Data.list("invitations").size();
        // Text made only of two spaces must still count as empty.
        InvitationEditActivity edit = InvitationTest.openEditor(new InvitationIntentExtra("actor-3001", "Nordic Dairy AB", "", "", ""), "  ");
        Screens.tap(edit, R.id.tv_invite_send);
        assertEquals(edit.getString(R.string.invite_edit_empty), awaitToast());

        // inv-1 to Nordic Dairy is still unanswered
        edit = InvitationTest.openEditor(new InvitationIntentExtra("actor-3001", "Nordic Dairy AB", "", "", ""), "Again?");
        Screens.tap(edit, R.id.tv_invite_send);
        // This message is compared as a literal string, not a resource, unlike the empty-text
        // toast.
        assertEquals("An invitation between you is still waiting for an answer", awaitToast());
        assertEquals(before, Data.list("invitations").size());
    }

    @Test
    public void pastEditionsListOnlyTheirOwnInvitations() throws Exception {
        Screens.login(Screens.VISITOR);
        SendInviteActivity sent = Robolectric.buildActivity(SendInviteActivity.class).setup().get();
        View page = Screens.fragment(sent, UnconfirmedFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_unconfirmed);
        View noData = page.findViewById(R.id.base_state);
        // The wait requires one row and a hidden base_state view before the edition is switched,
        // so the later visible state comes from the switch.
        waitFor(() -> InvitationTest.rows(list) != null && InvitationTest.rows(list).size() == 1 && noData.getVisibility() == View.GONE);
        // inv-1 belongs to this year's fair, and there is no earlier edition
        Screens.tap(sent, R.id.tv_invite_session_past);
        // The empty-state view turning visible shows the past edition's list has no rows.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void exhibitorWithoutInvitationsGetsThePurchaseOffer() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // Removing quota-2 leaves the staff user with no invitations in their package before the
        // invite check runs.
        Data.remove("functionQuotas", "quota-2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TranslucentActivity.TranslucentActivityLauncher.openWithInvite(host, 5, "u1003",
                new InviteBean("u1003", "Hangzhou Fresh Foods Ltd.", "Zhang Min", "im_u1003", ""));
        // The intent that openWithInvite started from host is used to build TranslucentActivity by
        // hand.
        TranslucentActivity check = Robolectric.buildActivity(TranslucentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // ShadowDialog.getLatestDialog returns the last dialog shown; the wait also needs its
        // tv_desc view, so the offer's content is present before it is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_desc)).getText().toString().contains("Buy a package"));
        // No started intent is left on check, so no editor was opened while the offer was on
        // screen.
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
