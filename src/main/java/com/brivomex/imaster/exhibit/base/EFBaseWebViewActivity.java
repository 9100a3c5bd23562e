package com.brivomex.imaster.exhibit.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.listener.UrlOverrideListener;

/**
 * Base of the screens that show a web page. The subclass lays out its own WebView, hands it to
 * initWebView and loads its address.
 */
public abstract class EFBaseWebViewActivity extends EFBaseActivity {

    /**
     * The page's load progress, 0 to 100. The progress dialog shown when a page starts is closed
     * by the subclass, usually at 100.
     */
    public abstract void onProgress(int newProgress);

    /**
     * The activity that opens what the page links to outside the web (phone, mail, app links).
     */
    public abstract Activity getActivity();

    /**
     * Asked once in initWebView; when it returns a listener, that listener may take over any link
     * the page opens. null lets the WebView follow web links itself.
     */
    public abstract UrlOverrideListener createInterceptor();

    /**
     * The ticket the page may ask for through the "app" JavaScript object (app.getTicketId());
     * null when the page has none.
     */
    public abstract String getTicketId();

    /**
     * Turns on JavaScript and DOM storage and sets the clients: a progress dialog while a page
     * starts, onProgress as it loads, links through createInterceptor, and non-web links
     * (tel:, mailto:, ...) opened by getActivity.
     */
    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        final UrlOverrideListener interceptor = createInterceptor();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startProgressDialog(getString(R.string.base_state_loading));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (interceptor != null && interceptor.shouldOverrideUrl(view, url)) {
                    return true;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app takes this kind of link; the page stays as it is.
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onProgress(newProgress);
            }
        });
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getTicketId() {
                return EFBaseWebViewActivity.this.getTicketId();
            }
        }, "app");
    }
}
