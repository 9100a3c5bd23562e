/*
 * Follows the VIP purchase chain: package list, package choice, order form, order detail and
 * payment. Each screen is built from the intent the previous one started. The order's state is
 * read from the "vipOrders" entry in Data, using the id the form passes on. A payment result
 * marked success is checked twice against the server. Before TestPayment.markPaid, it leaves the
 * order "SIGNED" with the not-paid toast; after it, it brings the Paid toast and finishes the
 * package choice screen. Other tests cover buying again from a paid order and the refusal for a
 * visitor.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.row;
import static com.brivomex.imaster.exhibit.Screens.rows;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.VIP.view.PackageListVIPActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.FillOrderVipActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.OrderVipListActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.VipOrderDetailsActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;
import server.TestPayment;

/**
 * An exhibitor picks a package, orders it and goes to pay; the order stays unpaid
 * until the payment service reports it paid, which closes the purchase screens. A visitor cannot
 * order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BuyVipTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void exhibitorOrdersPackageThatStaysUnpaidUntilPaymentConfirms() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        PackageListVIPActivity packages = MineTab.open().openRow(R.id.rl_main_vip_buy, PackageListVIPActivity.class);
        tap(packages, R.id.tv_package_list_vip_buy);
        BuyVipOnlineActivity buy = Robolectric.buildActivity(BuyVipOnlineActivity.class, awaitStartedActivity(packages)).setup().get();
        RecyclerView list = buy.findViewById(R.id.prv_buy_vip_online);
        // The package choice lists two packages; none is selected yet.
        waitFor(() -> rows(list).size() == 2);

        // Buying with no package selected must be refused; any non-empty toast is enough.
        tap(buy, R.id.tv_go_buy_vip_now);
        assertTrue(awaitToast().length() > 0);
        // Clicking the first row selects that package for the next buy tap.
        row(list, 0).findViewById(R.id.all_item_buy_vip).performClick();
        tap(buy, R.id.tv_go_buy_vip_now);
        FillOrderVipActivity fill = Robolectric.buildActivity(FillOrderVipActivity.class, awaitStartedActivity(buy)).setup().get();
        TextView payMethod = fill.findViewById(R.id.tv_fill_order_pay_method);
        // The pay method text appears once the form has loaded, so submit acts on a ready form.
        waitFor(() -> payMethod.getText().length() > 0);
        // Submitting before the agreement box is checked is refused with
        // fill_order_vip_agree_first.
        tap(fill, R.id.tv_fill_order_submit);
        assertEquals(fill.getString(R.string.fill_order_vip_agree_first), awaitToast());
        ((CheckBox) fill.findViewById(R.id.cb_fill_order_agreement)).setChecked(true);
        tap(fill, R.id.tv_fill_order_submit);
        // Submitting starts the order detail with the new order's id under "orderId"; the order is
        // "SIGNED" and not yet paid.
        Intent detailIntent = awaitStartedActivity(fill);
        String orderId = detailIntent.getStringExtra("orderId");
        assertEquals("SIGNED", Data.byId("vipOrders", orderId).get("orderState").getAsString());

        VipOrderDetailsActivity detail = Robolectric.buildActivity(VipOrderDetailsActivity.class, detailIntent).setup().get();
        RecyclerView order = detail.findViewById(R.id.rv_vip_order_details);
        waitFor(() -> order.getAdapter().getItemCount() == 1);
        row(order, 0).findViewById(R.id.tv_order_details_top_click).performClick();
        Intent pay = awaitStartedActivity(detail);
        // The payment screen gets a URL under "buyVipOrderPayUrl" that contains the order id.
        assertTrue(pay.getStringExtra("buyVipOrderPayUrl").contains(orderId));

        // The result is delivered as if the payment screen had returned "success". The server
        // still holds the order unpaid, so the toast is vip_order_not_paid and the state stays
        // "SIGNED".
        shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("payment_status", "success"));
        assertEquals(detail.getString(R.string.vip_order_not_paid), awaitToast());
        assertEquals("SIGNED", Data.byId("vipOrders", orderId).get("orderState").getAsString());

        row(order, 0).findViewById(R.id.tv_order_details_top_click).performClick();
        Intent payAgain = awaitStartedActivity(detail);
        // markPaid comes before the second result, so the check that follows it finds the order
        // paid.
        TestPayment.markPaid(orderId);
        shadowOf(detail).receiveResult(payAgain, Activity.RESULT_OK, new Intent().putExtra("payment_status", "success"));
        assertEquals(detail.getString(R.string.Paid), awaitToast());
        // A paid order closes the package choice screen built earlier, not just the detail.
        assertTrue(buy.isFinishing());
    }

    @Test
    public void paidOrderOffersBuyingAgain() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        OrderVipListActivity orders = MineTab.open().openRow(R.id.mine_my_vip_order, OrderVipListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order_vip_list);
        // Two orders are listed; the one at position 1 is the paid order used below.
        waitFor(() -> rows(list).size() == 2);
        row(list, 1).findViewById(R.id.item_all_order).performClick();
        VipOrderDetailsActivity detail = Screens.started(orders, VipOrderDetailsActivity.class);
        RecyclerView order = detail.findViewById(R.id.rv_vip_order_details);
        // For a paid order, the top button reads vipBuyAgain; contentEquals compares the string
        // with the view's CharSequence.
        waitFor(() -> detail.getString(R.string.vipBuyAgain)
                .contentEquals(((TextView) row(order, 0).findViewById(R.id.tv_order_details_top_click)).getText()));
        row(order, 0).findViewById(R.id.tv_order_details_top_click).performClick();
        assertEquals(BuyVipOnlineActivity.class.getName(), awaitStartedActivity(detail).getComponent().getClassName());
    }

    @Test
    public void visitorCannotOrder() throws Exception {
        Screens.login(Screens.VISITOR);
        // The package is made from JSON with only an id, a name and an amount, and passed under
        // the "package" extra, skipping the package screens.
        IncrementOrMembersListBean pack = new Gson().fromJson("{\"id\":\"pkg-gold-year\",\"functionPackageName\":\"Gold\",\"amountPaid\":6800}",
                IncrementOrMembersListBean.class);
        FillOrderVipActivity fill = Robolectric.buildActivity(FillOrderVipActivity.class,
                new Intent(App.getInstance(), FillOrderVipActivity.class).putExtra("package", pack)).setup().get();
        waitFor(() -> ((TextView) fill.findViewById(R.id.tv_fill_order_pay_method)).getText().length() > 0);
        ((CheckBox) fill.findViewById(R.id.cb_fill_order_agreement)).setChecked(true);
        tap(fill, R.id.tv_fill_order_submit);
        // A visitor's order is refused with this message.
        assertEquals("Only exhibitors can buy VIP packages", awaitToast());
    }
}
