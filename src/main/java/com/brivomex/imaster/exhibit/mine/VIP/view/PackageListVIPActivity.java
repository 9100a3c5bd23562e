package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
 * The membership grades side by side, each with its functions, the user's own grade marked; the
 * buy button of a grade opens the purchase screen, a function its privilege page.
 */
public class PackageListVIPActivity extends EFBaseActivity implements VipCallback {

    private final ArrayList<Object> mRows = new ArrayList<>();
    private VipAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list_vip);
        initToolbar(R.drawable.back, getString(R.string.buy_vip_online_packagelist_title), true).setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_package_list_vip);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VipAdapter(mRows);
        mAdapter.setVipCallback(this);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_package_list_vip_buy).setOnClickListener(v -> onSendCode());
        load();
    }

    private void load() {
        showLoadingView();
        new BaseNewRequest<>(new MyVipInfoRequest()).post(new EFDataCallback<MyVipInfoResponse>(MyVipInfoResponse.class) {
            @Override
            public void onDataSuccess(MyVipInfoResponse data) {
                hiddenEmptyView();
                mRows.clear();
                mRows.add(data.getBottom());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                showNetErrorView(message, v -> load());
            }
        });
    }

    @Override
    public void onSendCode() {
        startActivity(new Intent(this, BuyVipOnlineActivity.class));
    }

    @Override
    public void onCodeInput(String code) {
        if (MyVipInfoActivity.CODE_UPGRADE.equals(code) || MyVipInfoActivity.CODE_RENEW.equals(code)) {
            onSendCode();
        } else {
            startActivity(new Intent(this, WebPackageItemInfoActivity.class));
        }
    }

    @Override
    public void onCancel() {
        load();
    }
}
