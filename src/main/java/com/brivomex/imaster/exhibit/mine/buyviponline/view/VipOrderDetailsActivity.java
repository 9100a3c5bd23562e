/*
 * Shows one order through BuyVipOnlineAdapter2, first from the optional item in the intent and
 * then as the server returns it. Loads run in a fixed order: pay methods first, then, from
 * showPayMethods, the order detail by mOrderId. Adapter clicks reach onAction as one int, where
 * two reserved values mean pay and buy again and any other value picks a pay method by index.
 * Paying goes through the presenter to a payment URL opened for a result, and only an OK result
 * leads to a status check followed by a fresh detail load.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.VipOrderContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.BuyVipOnlineAdapter2;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.VipOrderPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One order: its package, state and pay method. An unpaid order is paid on the payment page;
 * back from it, the server is asked whether the order is paid. A paid order closes the purchase
 * screens ("com.buy.order.finish"); "buy again" opens the purchase screen on the order's tab.
 */
public class VipOrderDetailsActivity extends EFBaseActivity implements VipOrderContract.VipOrderView {

    /**
     * Request code that onActivityResult matches to recognise the payment page's result.
     */
    private static final int REQUEST_PAY = 1;
    /**
     * ACTION_PAY and ACTION_BUY_AGAIN are tested before the pay-method range in onAction, so these
     * two values never select a pay method.
     */
    private static final int ACTION_PAY = 998;
    private static final int ACTION_BUY_AGAIN = 999;

    /**
     * The order used by every presenter call on this screen; it comes from the intent and is also
     * updated by showOrderId.
     */
    private String mOrderId;
    private IncrementOrMembersListBean mOrder;
    private final List<PayMethodBean> mPayMethods = new ArrayList<>();
    /**
     * Channel sent with payOrder: it starts null, takes the first pay method's code, is then
     * overwritten by the order's trade type when the detail loads, and is changed by a pay-method
     * click.
     */
    private String mPayChannel;
    private BuyVipOnlineAdapter2 mAdapter;
    private VipOrderPresenterImpl mPresenter;

    /**
     * item is the order as the caller knows it, or null; from names the calling screen.
     */
    public static void start(Context context, IncrementOrMembersListBean item, String from, String orderId) {
        Intent intent = new Intent(context, VipOrderDetailsActivity.class);
        intent.putExtra("order", item);
        intent.putExtra("pageId", from);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_order_details);
        initToolbar(R.drawable.back, getString(R.string.vip_order_details_title), true).setNavigationOnClickListener(v -> finish());
        mOrderId = getIntent().getStringExtra("orderId");
        mOrder = (IncrementOrMembersListBean) getIntent().getSerializableExtra("order");
        RecyclerView recyclerView = findViewById(R.id.rv_vip_order_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without an item the list starts empty until showVipDetail supplies the order.
        mAdapter = new BuyVipOnlineAdapter2(this, mOrder == null ? Collections.<IncrementOrMembersListBean>emptyList() : Collections.singletonList(mOrder));
        mAdapter.setOnItemClickListener(this::onAction);
        recyclerView.setAdapter(mAdapter);
        mPresenter = new VipOrderPresenterImpl(this);
        mPresenter.loadPayMethods();
    }

    private void onAction(int position) {
        if (position == ACTION_PAY) {
            mPresenter.payOrder(mOrderId, mPayChannel);
        } else if (position == ACTION_BUY_AGAIN) {
            Intent intent = new Intent(this, BuyVipOnlineActivity.class);
            // A nonzero orderType opens the value-added tab; orderType 0 or no order at all passes
            // an empty tag.
            intent.putExtra("buyVipOnlineTag", mOrder != null && mOrder.getOrderType() != 0 ? "valueAdded" : "");
            startActivity(intent);
        } else if (position >= 0 && position < mPayMethods.size()) {
            mPayChannel = mPayMethods.get(position).getCode();
        }
    }

    @Override
    public void showLoading() {
        startProgressDialog("");
    }

    @Override
    public void showVipDetail(IncrementOrMembersListBean vipDetail) {
        stopProgressDialog();
        mOrder = vipDetail;
        // Replaces any earlier choice, so after each reload, including the one after payment, the
        // channel is the order's own trade type.
        mPayChannel = vipDetail.getTradeType();
        mAdapter.setData(Collections.singletonList(vipDetail));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPayMethod(PayMethodBean payMethod) {
        // Only fills a default and keeps any channel that is already set.
        if (mPayChannel == null) {
            mPayChannel = payMethod.getCode();
        }
    }

    @Override
    public void showOrderId(String orderId) {
        // Keeps mOrderId in step with the presenter, though this screen never submits an order.
        mOrderId = orderId;
    }

    /**
     * The order is read once the pay methods are known, so its method shows by name.
     */
    @Override
    public void showPayMethods(List<PayMethodBean> payMethods) {
        mPayMethods.clear();
        mPayMethods.addAll(payMethods);
        mAdapter.setPayMethods(payMethods);
        mAdapter.notifyDataSetChanged();
        // Because the detail load is chained here, a failed pay-method load goes to showMessage
        // and leaves the order detail unread.
        mPresenter.loadOrderDetail(mOrderId);
    }

    @Override
    public void showPayUrl(String payUrl) {
        stopProgressDialog();
        Intent intent = new Intent(this, TermsWebViewActivity.class);
        intent.putExtra("pageId", "VipOrderDetailsActivity");
        intent.putExtra("buyVipOrderPayUrl", payUrl);
        // Started for a result so that onActivityResult can run the status check afterwards.
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK) {
            mPresenter.checkOrderStatus(mOrderId);
        }
    }

    @Override
    public void showOrderStatus(String status) {
        stopProgressDialog();
        // Only the exact state "PAID" counts as paid; any other state, null included, gets the
        // not-paid toast.
        if (TextUtils.equals("PAID", status)) {
            showToast(getString(R.string.Paid));
            // The broadcast closes FillOrderVipActivity and makes OrderVipListActivity reload its
            // list.
            BroadcastHelper.getInstance().sendBroadcast(this, "com.buy.order.finish");
        } else {
            showToast(getString(R.string.vip_order_not_paid));
        }
        // Reloaded in both cases so the displayed order matches the server's state.
        mPresenter.loadOrderDetail(mOrderId);
    }

    @Override
    public void showMessage(String message) {
        stopProgressDialog();
        showToast(message);
    }
}
