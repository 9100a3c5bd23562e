/*
 * Fetches the member's VIP info, turns it into rows in mRows and lets VipAdapter draw them. The
 * adapter reports taps back through the VipCallback methods here. Subclasses reuse this flow by
 * passing another layout and title to the package-private constructor and overriding addRows to
 * choose the rows; that layout must contain rv_my_vip_info. onCancel reloads the whole page.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.VIP.adapter.VipAdapter;
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MyVipInfoRequest;
import com.brivomex.imaster.exhibit.model.response.MyVipInfoResponse;

import java.util.ArrayList;

/**
 * The exhibitor's VIP: the grade card, the functions of its packages and every grade to compare.
 * Upgrade and renew open the purchase screen, "toPKList" the package list, a function its
 * privilege page.
 */
public class MyVipInfoActivity extends EFBaseActivity implements VipCallback {

    /**
     * Compared with the code the adapter passes to onCodeInput; the upgrade and renew codes both
     * open the purchase screen.
     */
    static final String CODE_UPGRADE = "我的VIP页面升级权益按钮";
    static final String CODE_RENEW = "我的VIP页面我要续费按钮";
    static final String CODE_PACKAGE_LIST = "toPKList";

    /**
     * Shared with the adapter by reference. load clears and refills it in place and then notifies
     * the adapter, so no new list is ever handed over.
     */
    final ArrayList<Object> mRows = new ArrayList<>();
    private VipAdapter mAdapter;
    private final int mLayout;
    private final int mTitle;

    /**
     * The system creates activities through a public no-argument constructor, so the default
     * layout and title are supplied here.
     */
    public MyVipInfoActivity() {
        this(R.layout.activity_my_vip_info, R.string.my_vip_info_title);
    }

    /** A screen of VIP rows in the given layout, its list being rv_my_vip_info. */
    MyVipInfoActivity(int layout, int title) {
        mLayout = layout;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayout);
        initToolbar(R.drawable.back, getString(mTitle), true).setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_my_vip_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VipAdapter(mRows);
        mAdapter.setVipCallback(this);
        recyclerView.setAdapter(mAdapter);
        load();
    }

    private void load() {
        showLoadingView();
        new BaseNewRequest<>(new MyVipInfoRequest()).post(new EFDataCallback<MyVipInfoResponse>(MyVipInfoResponse.class) {
            @Override
            public void onDataSuccess(MyVipInfoResponse data) {
                hiddenEmptyView();
                // Cleared first so that a reload, from a retry or onCancel, does not append a
                // second set of rows.
                mRows.clear();
                // data is assumed not to be null, because addRows calls its getters directly.
                addRows(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                showNetErrorView(message, v -> load());
            }
        });
    }

    /** The grade card, the functions of its packages and every grade. */
    void addRows(MyVipInfoResponse data) {
        // Row order follows add order: head at 0, content at 1, bottom at 2.
        mRows.add(data.getHead());
        mRows.add(data.getContent());
        mRows.add(data.getBottom());
    }

    @Override
    public void onSendCode() {
        // Opens the same purchase screen as the upgrade and renew codes.
        startActivity(new Intent(this, BuyVipOnlineActivity.class));
    }

    @Override
    public void onCodeInput(String code) {
        if (TextUtils.equals(CODE_UPGRADE, code) || TextUtils.equals(CODE_RENEW, code)) {
            startActivity(new Intent(this, BuyVipOnlineActivity.class));
        } else if (TextUtils.equals(CODE_PACKAGE_LIST, code)) {
            startActivity(new Intent(this, PackageListVIPActivity.class));
        } else {
            // Any other code, null or "" included, opens the privilege page; the code itself is
            // not passed on.
            startActivity(new Intent(this, WebPackageItemInfoActivity.class));
        }
    }

    @Override
    public void onCancel() {
        // Reloads the page, which clears mRows and rebuilds it from a fresh response.
        load();
    }
}
