/*
 * Runs exhibitor staff through the visitors tab and the call flow. The list row starts a
 * translucent check screen, which starts the phone screen. That screen binds a virtual number,
 * starts the dialer and, on return, offers the customer pool. The tests check both the screens and
 * the server's records, such as number bindings, pool entries and invite flags. They also check
 * that leaving the phone screen without a call unbinds the number, and that an invitation marks
 * its row.
 */
package com.brivomex.imaster.exhibit.staff.visitor;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.phone.PhoneActivity;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.staff.visitor.adapter.VisitorAdapter;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Data;

/**
 * Job 13/14: exhibitor staff open the visitors tab, call a visitor through a virtual number and
 * add them to the customer pool afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VisitorCallTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failed ones, so the server does not outlive
        // the test.
        Screens.stopServer();
    }

    @Test
    public void callVisitorAndAddToCustomerPool() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, R.string.main_tab_visitor);
        VistorFragment page = Screens.fragment(main, VistorFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rv_main_exhibitor_content);
        // Four visitors load for this exhibitor, and the count line below shows the same number.
        waitFor(() -> ((VisitorAdapter) list.getAdapter()).getData().size() == 4);
        assertEquals(main.getString(R.string.visitor_count_stat, "4"),
                ((TextView) page.getView().findViewById(R.id.tv_main_exhibitor_count)).getText().toString());
        // Row 2 is fixed here so the later taps on row 2 are known to target this visitor.
        assertEquals("u1004", ((VisitorAdapter) list.getAdapter()).getData().get(2).getUserAccountId());

        // call Maria Rossi: the package allows it, the phone screen shows the calls left
        tapRow(list, 2, R.id.tv_exhibitor_item_call);
        // The call tap starts the check screen first. The phone screen comes only from that
        // screen's own started intent.
        Intent check = awaitStartedActivity(main);
        TranslucentActivity translucent = Robolectric.buildActivity(TranslucentActivity.class, check).setup().get();
        Intent phoneIntent = awaitStartedActivity(translucent);
        assertEquals("u1004", phoneIntent.getStringExtra("USRE_ID"));
        // FREE_NUM carries the package calls left as a string, here 4. The extra key USRE_ID is
        // used exactly as spelled.
        assertEquals("4", phoneIntent.getStringExtra("FREE_NUM"));

        // Without these permissions the phone screen would ask for them instead of dialing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.PROCESS_OUTGOING_CALLS);
        // The controller is kept so the return from the dialer can be played as pause then resume.
        ActivityController<PhoneActivity> controller = Robolectric.buildActivity(PhoneActivity.class, phoneIntent).setup();
        PhoneActivity phone = controller.get();
        Screens.tap(phone, R.id.tv_call);
        Intent dial = awaitStartedActivity(phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the virtual number, not the visitor's own.
        assertEquals("tel:17000001001", dial.getDataString());
        // The server ties that virtual number to the visitor being called.
        assertEquals("u1004", Data.find("virtualNumbers", "number", "17000001001").get("calleeId").getAsString());

        // back from the dialer: the customer pool is offered
        controller.pause().resume();
        // Resuming after a dial shows the pool offer. The latest dialog is taken to be that offer.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitToast().contains("customer pool"));
        boolean pooled = false;
        // Every pool entry is scanned. Any entry pairing this exhibitor with this visitor is
        // enough.
        for (JsonElement item : Data.list("clientPool")) {
            pooled |= "actor-3001".equals(item.getAsJsonObject().get("exhibitorId").getAsString())
                    && "u1004".equals(item.getAsJsonObject().get("userAccountId").getAsString());
        }
        assertTrue(pooled);
    }

    /**
     * Numbers whose dial was never placed are unbound when the phone screen is left, however often
     * Phone Call was tapped.
     */
    @Test
    public void leavingWithoutACallUnbindsTheNumber() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.PROCESS_OUTGOING_CALLS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The phone screen is started directly with 4 calls left and the two last arguments empty,
        // skipping the list and check screens.
        PhoneActivity.start(main, "u1003", "4", "", "");
        ActivityController<PhoneActivity> controller = Robolectric.buildActivity(PhoneActivity.class, awaitStartedActivity(main)).setup();
        // Tapping twice without calling must reuse the same bound number rather than bind a second
        // one.
        for (int call = 0; call < 2; call++) {
            Screens.tap(controller.get(), R.id.tv_call);
            assertEquals("tel:17000001001", awaitStartedActivity(controller.get()).getDataString());
            // back from the dialer without a call
            controller.pause().resume();
        }

        // Destroying the screen without a placed call is what triggers the unbinding. The server
        // drops it asynchronously, so the lines below wait for it.
        controller.pause().stop().destroy();
        waitFor(() -> !Data.find("virtualNumbers", "number", "17000001001").has("callerId"));
        // No number stays bound to this visitor.
        assertNull(Data.find("virtualNumbers", "calleeId", "u1003"));
    }

    /**
     * A visitor invited from the row shows as invited once the invitation is sent.
     */
    @Test
    public void invitedRowShowsInvited() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, R.string.main_tab_visitor);
        RecyclerView list = Screens.fragment(main, VistorFragment.class).getView().findViewById(R.id.rv_main_exhibitor_content);
        waitFor(() -> ((VisitorAdapter) list.getAdapter()).getData().size() == 4);
        tapRow(list, 2, R.id.ll_exhibitor_item_invite);
        // The invite tap also passes through the check screen, which then starts the invitation
        // editor.
        TranslucentActivity check = Robolectric.buildActivity(TranslucentActivity.class, awaitStartedActivity(main)).setup().get();
        InvitationEditActivity edit = Robolectric.buildActivity(InvitationEditActivity.class, awaitStartedActivity(check)).setup().get();
        ((EditText) edit.findViewById(R.id.et_invite_content)).setText("Welcome to hall 2");
        Screens.tap(edit, R.id.tv_invite_send);
        // The row's invite flag changes only after the send, so the test waits for it before
        // reading the row's label.
        waitFor(() -> ((VisitorAdapter) list.getAdapter()).getData().get(2).isInvite());
        assertEquals(main.getString(R.string.visitor_item_invited),
                ((TextView) Screens.row(list, 2).findViewById(R.id.tv_exhibitor_item_invite)).getText().toString());
    }
}
