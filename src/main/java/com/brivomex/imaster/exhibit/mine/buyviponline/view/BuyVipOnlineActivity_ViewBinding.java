/*
 * Fills the activity's tab and frame fields from a root view and loads its three strings from that
 * view's resources; unbind clears the two view fields.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoFrameLayout;

public class BuyVipOnlineActivity_ViewBinding implements Unbinder {
    private BuyVipOnlineActivity target;

    @UiThread
    public BuyVipOnlineActivity_ViewBinding(BuyVipOnlineActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type; the quoted text names the
        // field in that error.
        target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_buy_vip_online_change, "field 'flChange'", AutoFrameLayout.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_buy_vip_online, "field 'mTab'", EFTab.class);

        // Strings are read from the source view's resources, so they follow that context's locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrPackage = res.getString(R.string.buy_vip_online_package);
        target.mStrValueAdded = res.getString(R.string.buy_vip_online_value_added);
        target.mTitle=res.getString(R.string.buy_vip_online_packagelist_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipOnlineActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are cleared; the strings stay on the activity.
        target.flChange = null;
        target.mTab = null;
    }
}
