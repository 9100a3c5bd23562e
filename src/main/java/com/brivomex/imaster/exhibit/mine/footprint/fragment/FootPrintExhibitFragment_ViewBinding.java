/*
 * Finds the required exhibit RecyclerView in the fragment's root view and assigns it to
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

public class FootPrintExhibitFragment_ViewBinding implements Unbinder {
  private FootPrintExhibitFragment target;

  @UiThread
  public FootPrintExhibitFragment_ViewBinding(FootPrintExhibitFragment target, View source) {
    this.target = target;

    // ButterKnife throws here, naming the field, if the layout lacks this id or the view there is
    // not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_exhibit, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintExhibitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
