/*
 * Connects RejectedFragment to its layout: the constructor finds R.id.rv_rejected under source and
 * stores it in mRecyclerView. unbind() clears that field and the held target, so a second unbind()
 * throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class RejectedFragment_ViewBinding implements Unbinder {
  private RejectedFragment target;

  @UiThread
  public RejectedFragment_ViewBinding(RejectedFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rejected, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
