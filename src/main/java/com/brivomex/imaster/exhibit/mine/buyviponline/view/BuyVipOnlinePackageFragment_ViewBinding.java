/*
 * Fills the fragment's list and total-amount fields from a root view and sends buy-button taps to
 * onViewClicked through a debouncing listener. unbind clears both fields and removes that
 * listener, and it may be called only once.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class BuyVipOnlinePackageFragment_ViewBinding implements Unbinder {
    private BuyVipOnlinePackageFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewGoBuyVipNow;

    @UiThread
    public BuyVipOnlinePackageFragment_ViewBinding(final BuyVipOnlinePackageFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.prv_buy_vip_online, "field 'mRecyclerView'", RecyclerView.class);
        target.tvBuyVipTotalAmount = Utils.findRequiredViewAsType(source, R.id.buy_vip_total_amount, "field 'tvBuyVipTotalAmount'", TextView.class);

        // Throws if the button id is missing; the quoted text names the target method in the
        // error.
        viewGoBuyVipNow = Utils.findRequiredView(source, R.id.tv_go_buy_vip_now, "method 'onViewClicked'");
        // Ignores repeat taps that arrive before the listener re-enables itself on the main
        // thread.
        viewGoBuyVipNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipOnlinePackageFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvBuyVipTotalAmount = null;

        // Removing the listener drops its reference to the fragment held by the button.
        viewGoBuyVipNow.setOnClickListener(null);
        viewGoBuyVipNow = null;
    }
}
