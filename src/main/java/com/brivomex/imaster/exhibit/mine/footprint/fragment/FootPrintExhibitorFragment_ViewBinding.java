/*
 * Finds the required exhibitor RecyclerView in the fragment's root view and assigns it to
 * mRecyclerView. unbind clears it once and throws if called a second time.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FootPrintExhibitorFragment_ViewBinding implements Unbinder {
  private FootPrintExhibitorFragment target;

  @UiThread
  public FootPrintExhibitorFragment_ViewBinding(FootPrintExhibitorFragment target, View source) {
    this.target = target;

    // ButterKnife throws here, naming the field, if the layout lacks this id or the view there is
    // not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_foot_exhibitor, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintExhibitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
