/*
 * Shows one web page under a toolbar: start packs the address and title into the intent, and
 * onCreate reads both back to title the toolbar and load the page into the screen's WebView. Back
 * steps through the page's own history before leaving the screen.
 */
package com.brivomex.imaster.exhibit.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.listener.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;

/**
 * A web page given by its address, under the given title (an exhibitor's VR booth, the privacy
 * terms, a configured home entry).
 */
public class EFWebViewActivity extends EFBaseWebViewActivity {

    /**
     * start and onCreate must use these same keys; an extra that was never put reads back as null.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebView mWebView;

    public static void start(Context context, String url, String title) {
        ActivityLauncher.start(context, new Intent(context, EFWebViewActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ef_web_view);
        // The toolbar arrow goes through onBackPressed, so it also steps back in the page history
        // first.
        initToolbar(R.drawable.back, getIntent().getStringExtra(EXTRA_TITLE), true).setNavigationOnClickListener(v -> onBackPressed());
        mWebView = findViewById(R.id.wv_ef_web_view);
        initWebView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // mWebView is null until onCreate has set it; in that case only the Activity's own back
        // handling runs.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgress(int newProgress) {
        // The progress dialog closes only once loading reports 100.
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public UrlOverrideListener createInterceptor() {
        return null;
    }

    @Override
    public String getTicketId() {
        return null;
    }
}
