/*
 * Tests of the voucher screens. A visitor's list loads two vouchers, a popup offers the vouchers
 * given to them, and claiming those raises the count to 4. Adding one by code then raises it to 5.
 * Wrong or empty codes keep the add screen open. An exhibitor giving a voucher is refused for a
 * bad account and for an unusable voucher, then succeeds for a visitor's phone. The give helper
 * builds GivenTransferActivity with the card and exhibitor extras each step needs.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.AddCardTicketActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.GivenTransferActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.TransferRecordActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * A visitor opens the vouchers from the settings row, claims the vouchers given to them and
 * adds one by its code. Then the rules: a wrong code; giving a voucher on (a bad account, an
 * expired voucher, then to a visitor's phone, which the transfer record lists).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VoucherTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void visitorClaimsGivenVouchersAndAddsOneByCode() throws Exception {
        Screens.login(Screens.VISITOR);
        VoucherListActivity list = MineTab.openSetting(R.id.layout_setting_card, VoucherListActivity.class);
        RecyclerView cards = list.findViewById(R.id.card_recyc);
        // The visitor owns two vouchers before any are claimed.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);

        // The popup with the unclaimed vouchers appears only after the list has loaded, so the
        // test waits for it.
        waitFor(() -> shadowOf(App.getInstance()).getLatestPopupWindow() != null);
        PopupWindow unclaimed = shadowOf(App.getInstance()).getLatestPopupWindow();
        unclaimed.getContentView().findViewById(R.id.receive).performClick();
        // Claiming moves two more vouchers to the visitor, from 2 to 4, and closes the popup.
        waitFor(() -> cards.getAdapter().getItemCount() == 4);
        assertFalse(unclaimed.isShowing());

        list.findViewById(R.id.card_tv_add_card_ticket).performClick();
        // The intent recorded from the add button is used to build the add screen, so it gets
        // whatever extras the list passed.
        AddCardTicketActivity add = Robolectric.buildActivity(AddCardTicketActivity.class, awaitStartedActivity(list)).setup().get();
        ((EditText) add.findViewById(R.id.card_ticket)).setText(" GIFT-2024 -A ");
        tap(add, R.id.confirm);
        assertEquals(add.getString(R.string.exhibit_edit_submit_success), awaitToast());
        assertEquals(Screens.VISITOR, Data.find("vouchers", "code", "GIFT-2024-A").get("ownerId").getAsString());
        // The list screen is still alive and refreshes to 5 after the add screen succeeds.
        waitFor(() -> cards.getAdapter().getItemCount() == 5);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Screens.login(Screens.VISITOR);
        AddCardTicketActivity add = Robolectric.buildActivity(AddCardTicketActivity.class).setup().get();
        // With an empty field the screen shows the prompt string and sends nothing.
        tap(add, R.id.confirm);
        assertEquals(add.getString(R.string.exchange_code), awaitToast());
        ((EditText) add.findViewById(R.id.card_ticket)).setText("NO-SUCH-CODE");
        tap(add, R.id.confirm);
        assertTrue(awaitToast().startsWith("Invalid exchange code"));
        // A refused code leaves the screen open so the user can correct it.
        assertFalse(add.isFinishing());
    }

    @Test
    public void exhibitorGivesAVoucherToAVisitorsPhone() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        GivenTransferActivity give = give("card-5003");
        ((EditText) give.findViewById(R.id.phone_number)).setText("not an account");
        tap(give, R.id.confirm);
        assertEquals(give.getString(R.string.toast_given_card_account_error), awaitToast());

        // card-5005 is refused with the server's message because it is not a usable voucher.
        give = give("card-5005");
        ((EditText) give.findViewById(R.id.phone_number)).setText("138 0000 0001");
        tap(give, R.id.confirm);
        assertEquals("Only a usable voucher can be given", awaitToast());

        give = give("card-5003");
        ((EditText) give.findViewById(R.id.phone_number)).setText("138 0000 0001");
        tap(give, R.id.confirm);
        assertEquals(give.getString(R.string.examples_of_successful), awaitToast());
        // A successful transfer makes the visitor the owner on the server.
        assertEquals(Screens.VISITOR, Data.byId("vouchers", "card-5003").get("ownerId").getAsString());
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.trans_recyc);
        // The adapter can still be null before the first load, so it is checked before the count
        // of 3 records.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    /**
     * Each call builds a fresh screen for one card. The exhibitor id is fixed to actor-3001, so
     * only the card changes between steps.
     */
    private static GivenTransferActivity give(String cardId) {
        Intent intent = new Intent(App.getInstance(), GivenTransferActivity.class)
                .putExtra("cardId", cardId).putExtra("exhibitorId", "actor-3001");
        return Robolectric.buildActivity(GivenTransferActivity.class, intent).setup().get();
    }
}
