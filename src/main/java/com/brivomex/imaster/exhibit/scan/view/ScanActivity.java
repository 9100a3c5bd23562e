package com.brivomex.imaster.exhibit.scan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;

/**
 * The code scanner. The camera is a device this build has no driver for, so the stand-in takes the
 * scanned text as the user types it. Opened for a result it returns the text as EXTRA_RESULT;
 * opened on its own it acts on it: "exhibitor:ID" or this app's share link of an exhibitor
 * (API.HTML_SHARE_URL with type=exhibitor and its id) opens that exhibitor, another web address
 * opens in the browser, any other text is shown.
 */
public class ScanActivity extends EFBaseActivity {

    public static final String EXTRA_RESULT = "scanResult";
    public static final String EXHIBITOR_PREFIX = "exhibitor:";

    private EditText mTextView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initToolbar(R.drawable.back, getString(R.string.scan_title), true).setNavigationOnClickListener(v -> finish());
        mTextView = findViewById(R.id.et_scan_text);
        findViewById(R.id.tv_scan_done).setOnClickListener(v -> onScanned(mTextView.getText().toString().trim()));
    }

    private void onScanned(String text) {
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.scan_empty));
            return;
        }
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
            finish();
        } else if (text.startsWith(EXHIBITOR_PREFIX) && text.length() > EXHIBITOR_PREFIX.length()) {
            ExhibitorDetailActivity.start(this, text.substring(EXHIBITOR_PREFIX.length()));
            finish();
        } else if (text.startsWith(API.HTML_SHARE_URL + "?") && "exhibitor".equals(Uri.parse(text).getQueryParameter("type"))) {
            ExhibitorDetailActivity.start(this, Uri.parse(text).getQueryParameter("id"));
            finish();
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.scan_result_title)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                    .show();
        }
    }
}
