package com.brivomex.imaster.exhibit.account.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.brivomex.imaster.exhibit.account.listener.UrlOverrideListener;
import com.brivomex.imaster.exhibit.data.API;

/**
 * Keeps an app web page on the app's own server: a web link to another host opens in the
 * browser instead of the app's WebView.
 */
public class WebInterceptor implements UrlOverrideListener {

    private final Activity activity;

    public WebInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || host.equals(Uri.parse(API.getBaseUrl()).getHost())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
