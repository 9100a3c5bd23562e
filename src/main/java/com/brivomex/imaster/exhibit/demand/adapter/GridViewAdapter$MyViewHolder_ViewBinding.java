/*
 * Connects the two image views of a grid cell holder to their ids in the inflated item view;
 * unbind later drops those references so the holder no longer keeps the views.
 */
package com.brivomex.imaster.exhibit.demand.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class GridViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.MyViewHolder target;

  @UiThread
  public GridViewAdapter$MyViewHolder_ViewBinding(GridViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_add_image = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'iv_add_image'", ImageView.class);
    target.imgDelImage = Utils.findRequiredViewAsType(source, R.id.iv_del_image, "field 'imgDelImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAdapter.MyViewHolder target = this.target;
    // A second unbind fails here, because the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_image = null;
    target.imgDelImage = null;
  }
}
