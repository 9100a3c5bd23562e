/*
 * Looks up the fragment's RecyclerView and no-data layout in the inflated view and clears both on
 * unbind.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionAudienceFragment_ViewBinding implements Unbinder {
  private CollectionAudienceFragment target;

  @UiThread
  public CollectionAudienceFragment_ViewBinding(CollectionAudienceFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAudienceFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until it binds again.
    target.mRecyclerView = null;
    target.llNoneDataRoot = null;
  }
}
