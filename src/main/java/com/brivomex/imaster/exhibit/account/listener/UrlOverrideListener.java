/*
 * Lets a listener decide, through its boolean result, whether it handles a URL loading in the
 * given WebView.
 */
package com.brivomex.imaster.exhibit.account.listener;

import android.webkit.WebView;

public interface UrlOverrideListener {
    boolean shouldOverrideUrl(WebView view, String url);
}
