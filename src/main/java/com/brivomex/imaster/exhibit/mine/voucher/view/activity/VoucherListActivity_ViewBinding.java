/*
 * Binds the RecyclerView and the AutoLinearLayout of VoucherListActivity by id and reads six
 * strings from the source's resources. unbind clears only the two view fields and leaves the
 * strings in place. A second unbind throws, because target is nulled on the first call.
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
import com.zhy.autolayout.AutoLinearLayout;

public class VoucherListActivity_ViewBinding implements Unbinder {
  private VoucherListActivity target;

  @UiThread
  public VoucherListActivity_ViewBinding(VoucherListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source layout, naming the field in the
    // error.
    target.cardRecyc = Utils.findRequiredViewAsType(source, R.id.card_recyc, "field 'cardRecyc'", RecyclerView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", AutoLinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cardmanagement = res.getString(R.string.card_management);
    target.instructions = res.getString(R.string.instructions);
    target.addcardticket = res.getString(R.string.add_card_ticket);
    target.mTransferRecordText = res.getString(R.string.transfer_record);
    target.encardwritetitle = res.getString(R.string.en_card_write_title);
    target.mLoadingText = res.getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRecyc = null;
    target.viewMain = null;
  }
}
