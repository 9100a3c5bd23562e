/*
 * Binds the RecyclerView of TransferRecordActivity by id and reads its title string from the
 * source's resources. unbind clears only the RecyclerView field and throws if it is called a
 * second time.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target, View source) {
    this.target = target;

    target.transRecyc = Utils.findRequiredViewAsType(source, R.id.trans_recyc, "field 'transRecyc'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.transferrecord = res.getString(R.string.transfer_record);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordActivity target = this.target;
    // Nulling target before the field is cleared is what makes the second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transRecyc = null;
  }
}
