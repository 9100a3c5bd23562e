/*
 * Builds the order form from a package passed in the intent and leaves pay-method loading and
 * order submission to VipOrderPresenterImpl, which answers through the view callbacks below. The
 * first pay method the presenter returns is preselected, and the picker and submit both read
 * mPayMethods and mPayMethod. A successful submit opens the order detail screen with the new order
 * id and closes this one. The "com.buy.order.finish" broadcast also closes it; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.kotlin.widget.picker.dialog.PayMethodPicker;
import com.brivomex.imaster.exhibit.mine.buyviponline.VipOrderContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.VipOrderPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the order of one package: the pay method and the consent to the purchase agreement. The
 * order made goes on to its detail page, where it is paid.
 */
public class FillOrderVipActivity extends EFBaseActivity implements VipOrderContract.VipOrderView {

    /**
     * Intent key written by start and read in onCreate; both must use the same string, or the
     * package arrives as null.
     */
    private static final String EXTRA_PACKAGE = "package";

    /**
     * The package being ordered, read once in onCreate; its id and orderType go into the submitted
     * order.
     */
    private IncrementOrMembersListBean mPackage;
    /**
     * Pay methods from the server, refilled on each showPayMethods; the picker builds its names
     * from this list and matches the chosen name back against it.
     */
    private final List<PayMethodBean> mPayMethods = new ArrayList<>();
    /**
     * Stays null until the first loaded method arrives or the user picks one, and submit refuses
     * while it is null.
     */
    private PayMethodBean mPayMethod;
    private VipOrderPresenterImpl mPresenter;
    private TextView tvPayMethod;
    private CheckBox cbAgreement;

    /**
     * onCreate reads item back with getSerializableExtra under the same key.
     */
    public static void start(Context context, IncrementOrMembersListBean item) {
        Intent intent = new Intent(context, FillOrderVipActivity.class);
        intent.putExtra(EXTRA_PACKAGE, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_order_vip);
        initToolbar(R.drawable.back, getString(R.string.fill_order_vip_title), true).setNavigationOnClickListener(v -> finish());
        // There is no null check on mPackage, so the screen depends on being opened through start
        // with a package; orderType 0 is labelled as a package and any other value as value-added.
        mPackage = (IncrementOrMembersListBean) getIntent().getSerializableExtra(EXTRA_PACKAGE);
        ((TextView) findViewById(R.id.tv_fill_order_name)).setText(mPackage.getFunctionPackageName());
        ((TextView) findViewById(R.id.tv_fill_order_type)).setText(mPackage.getOrderType() == 0 ? R.string.buy_vip_online_package : R.string.buy_vip_online_value_added);
        ((TextView) findViewById(R.id.tv_fill_order_money)).setText(MoneyFormatter.format(String.valueOf(mPackage.getAmountPaid())));
        tvPayMethod = findViewById(R.id.tv_fill_order_pay_method);
        cbAgreement = findViewById(R.id.cb_fill_order_agreement);
        tvPayMethod.setOnClickListener(v -> pickPayMethod());
        findViewById(R.id.tv_fill_order_agreement).setOnClickListener(v -> startActivity(new Intent(this, TermsWebViewActivity.class)
                .putExtra("pageId", "FillOrderVipActivity")));
        findViewById(R.id.tv_fill_order_submit).setOnClickListener(v -> submit());
        // Registered for the whole life of the screen, so a paid order closes this unfinished form
        // even while it is in the back stack.
        BroadcastHelper.getInstance().register(this, mOrderFinishReceiver, "com.buy.order.finish");
        mPresenter = new VipOrderPresenterImpl(this);
        // Only pay methods are requested, because the package itself came with the intent.
        mPresenter.loadPayMethods();
    }

    private void pickPayMethod() {
        // Names follow the order of mPayMethods, and the current label is passed as the
        // preselected entry.
        String[] names = new String[mPayMethods.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mPayMethods.get(i).getName();
        }
        PayMethodPicker.show(this, names, tvPayMethod.getText().toString(), (dialog, content) -> {
            // The whole list is scanned by name; if two methods share a name, each match goes
            // through showPayMethod and the last one wins.
            for (PayMethodBean method : mPayMethods) {
                if (TextUtils.equals(method.getName(), content)) {
                    showPayMethod(method);
                }
            }
        });
    }

    /**
     * A pay method and the consent are required before the order is made.
     */
    private void submit() {
        // Checked before the other rules, so a tap it rejects shows none of the toasts below.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (mPayMethod == null) {
            showToast(getString(R.string.fill_order_vip_select_pay_method));
            return;
        }
        if (!cbAgreement.isChecked()) {
            showToast(getString(R.string.fill_order_vip_agree_first));
            return;
        }
        // The pay method's code is sent as the pay channel and orderType as a string, e.g.
        // orderType 1 is sent as "1".
        mPresenter.submitOrder(mPackage.getId(), mPayMethod.getCode(), String.valueOf(mPackage.getOrderType()));
    }

    @Override
    public void showLoading() {
        startProgressDialog("");
    }

    @Override
    public void showVipDetail(IncrementOrMembersListBean vipDetail) {
        // Only stops the progress dialog; the package shown here comes from the intent, not from a
        // detail load.
        stopProgressDialog();
    }

    @Override
    public void showPayMethod(PayMethodBean payMethod) {
        // Called by the presenter with the first loaded method and by the picker with the chosen
        // one; either call replaces both the choice and the label.
        mPayMethod = payMethod;
        tvPayMethod.setText(payMethod.getName());
    }

    /**
     * The order is made: its detail page takes over.
     */
    @Override
    public void showOrderId(String orderId) {
        stopProgressDialog();
        // A null item is passed, so the detail screen shows no package until it has loaded the
        // order by this id; finish keeps back from returning to a form that was already used.
        VipOrderDetailsActivity.start(this, null, "FillOrderVipActivity", orderId);
        finish();
    }

    @Override
    public void showPayMethods(List<PayMethodBean> payMethods) {
        // Cleared first so that a repeated load replaces the list instead of appending to it.
        mPayMethods.clear();
        mPayMethods.addAll(payMethods);
    }

    @Override
    public void showPayUrl(String payUrl) {
        // This screen asks for no payment page or order state; both callbacks only stop the
        // progress dialog.
        stopProgressDialog();
    }

    @Override
    public void showOrderStatus(String status) {
        stopProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        // Any failed presenter request ends here: the dialog closes and the server's message is
        // toasted, and the form stays open for another try.
        stopProgressDialog();
        showToast(message);
    }

    private BroadcastReceiver mOrderFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.getInstance().unregister(mOrderFinishReceiver);
    }
}
