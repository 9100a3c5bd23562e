/*
 * Connects UnconfirmedFragment to its layout and resources: the constructor fills mRecyclerView
 * from R.id.rv_unconfirmed and mTipLoading from R.string.dialog_loding. unbind() clears the view
 * field and the held target, after which another unbind() throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class UnconfirmedFragment_ViewBinding implements Unbinder {
  private UnconfirmedFragment target;

  @UiThread
  public UnconfirmedFragment_ViewBinding(UnconfirmedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_unconfirmed, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read through source's context, and unbind() leaves mTipLoading in place while
    // nulling only the view.
    target.mTipLoading = res.getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnconfirmedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
