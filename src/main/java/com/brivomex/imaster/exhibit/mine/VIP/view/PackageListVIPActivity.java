package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.os.Bundle;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.MyVipInfoResponse;

/**
 * The membership grades side by side, each with its functions, the user's own grade marked; the
 * buy button of a grade opens the purchase screen, a function its privilege page.
 */
public class PackageListVIPActivity extends MyVipInfoActivity {

    public PackageListVIPActivity() {
        super(R.layout.activity_package_list_vip, R.string.buy_vip_online_packagelist_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_package_list_vip_buy).setOnClickListener(v -> onSendCode());
    }

    @Override
    void addRows(MyVipInfoResponse data) {
        mRows.add(data.getBottom());
    }

    @Override
    public void onCodeInput(String code) {
        // This screen is the package list already: "toPKList" is a function like any other here.
        super.onCodeInput(CODE_PACKAGE_LIST.equals(code) ? "" : code);
    }
}
