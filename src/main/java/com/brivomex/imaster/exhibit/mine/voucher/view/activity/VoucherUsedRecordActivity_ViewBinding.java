/*
 * Binds the three TextViews of VoucherUsedRecordActivity by id, each lookup throwing if its id is
 * missing from the source layout. unbind nulls the target reference first and then the three view
 * fields. This makes any second unbind call throw an IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class VoucherUsedRecordActivity_ViewBinding implements Unbinder {
  private VoucherUsedRecordActivity target;

  @UiThread
  public VoucherUsedRecordActivity_ViewBinding(VoucherUsedRecordActivity target, View source) {
    this.target = target;

    target.mCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mCardName'", TextView.class);
    target.mTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTimeTitle'", TextView.class);
    target.mTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'mTimeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherUsedRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardName = null;
    target.mTimeTitle = null;
    target.mTimeContent = null;
  }
}
