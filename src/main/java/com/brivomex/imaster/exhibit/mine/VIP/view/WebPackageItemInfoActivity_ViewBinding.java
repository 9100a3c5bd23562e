/*
 * Connects the activity's WebView field to the inflated layout and later clears it. The
 * constructor looks up R.id.web_view in the source view and stores it on the target. unbind drops
 * both references and can be called only once.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class WebPackageItemInfoActivity_ViewBinding implements Unbinder {
    private WebPackageItemInfoActivity target;

    @UiThread
    public WebPackageItemInfoActivity_ViewBinding(WebPackageItemInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a WebView, so a
        // layout without it cannot be bound.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPackageItemInfoActivity target = this.target;
        // Clearing target before the field is nulled makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
