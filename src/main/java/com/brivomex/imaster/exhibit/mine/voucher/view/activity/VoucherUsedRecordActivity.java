/*
 * Shows when a voucher was used. onCreate binds the views and sets up the toolbar. It then reads
 * the "useTime" string extra, parses it into a long and shows its date and time through DateUtils.
 * readUseTimeExtra must run before showTimeInfo, or useTime is still 0 when it is formatted.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.utils.DateUtils;

public class VoucherUsedRecordActivity extends EFBaseActivity {

    @BindView(R.id.tv_card_name)
    TextView mCardName;
    @BindView(R.id.tv_time_title)
    TextView mTimeTitle;
    @BindView(R.id.tv_time_content)
    TextView mTimeContent;

    // 使用时间
    private long useTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_used_record);
        ButterKnife.bind(this);

        setupToolbar();
        readUseTimeExtra();
        showTimeInfo();
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back, getString(R.string.title_voucher_used_record), true)
                .setNavigationOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void showTimeInfo() {
        mTimeTitle.setText(DateUtils.formatDate(this.useTime));
        mTimeContent.setText(DateUtils.formatTime(this.useTime));
    }

    /**
     * 读取已使用时间
     */
    private void readUseTimeExtra() {
        Intent intent = getIntent();
        String time = intent.getStringExtra("useTime");
        // A missing or empty extra leaves useTime at 0, and that value is still formatted and
        // shown.
        if (TextUtils.isEmpty(time)) return;
        // A non-numeric extra makes parseLong throw NumberFormatException, which ends onCreate.
        this.useTime = Long.parseLong(time);
    }
}
