/*
 * Binds ConfirmedFragment's RecyclerView field for ButterKnife and later clears it; the fragment
 * keeps this instance as its Unbinder and calls unbind in onDestroyView.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ConfirmedFragment_ViewBinding implements Unbinder {
  private ConfirmedFragment target;

  @UiThread
  public ConfirmedFragment_ViewBinding(ConfirmedFragment target, View source) {
    this.target = target;

    // Fails at bind time if rv_confirmed is missing from source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_confirmed, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
