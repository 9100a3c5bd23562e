/*
 * Wires PhoneActivity to its layout: three TextView fields, the loading string, and click handlers
 * on the call, cancel and privacy views. Those handlers forward to onCall, onCancel and
 * onGo2YinSi, and each required view must exist in the layout or binding fails. unbind nulls the
 * fields and removes the listeners; the target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.brivomex.imaster.exhibit.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View callView;

  private View cancelView;

  private View privacyView;

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUnuseNum = Utils.findRequiredViewAsType(source, R.id.tv_unuse_number, "field 'mTvUnuseNum'", TextView.class);
    target.mTvHuaShu = Utils.findRequiredViewAsType(source, R.id.tv_huashu, "field 'mTvHuaShu'", TextView.class);
    target.mTvSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_success_rate, "field 'mTvSuccessRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onCall'");
    callView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, before onCall
    // runs its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onGo2YinSi'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGo2YinSi(p0);
      }
    });
    // Read from the source view's resources at bind time, so mDialogLoading is already set when
    // onCall uses it.
    target.mDialogLoading = source.getContext().getResources().getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnuseNum = null;
    target.mTvHuaShu = null;
    target.mTvSuccessRate = null;

    callView.setOnClickListener(null);
    callView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
