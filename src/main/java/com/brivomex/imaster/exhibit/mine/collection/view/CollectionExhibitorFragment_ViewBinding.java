/*
 * Wires a CollectionExhibitorFragment to the view it inflated. The constructor stores the list,
 * three tool text views and the empty-state layout in the fragment's fields, and routes clicks on
 * the filter icon to onHandleFilter. unbind, which the fragment calls from onDestroyView, clears
 * those fields and detaches the click listener; a second call throws.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionExhibitorFragment_ViewBinding implements Unbinder {
  private CollectionExhibitorFragment target;

  /**
   * Held so unbind can remove the listener from the same view it was attached to.
   */
  private View filterView;

  @UiThread
  public CollectionExhibitorFragment_ViewBinding(final CollectionExhibitorFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_exhibitor, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvGuanZhuDu = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_guanzhudu, "field 'mTvGuanZhuDu'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_video, "field 'mTvVideo'", TextView.class);
    target.mTvAZ = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_az, "field 'mTvAZ'", TextView.class);
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    // Only the click is bound, so the view is kept as a plain View.
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "method 'onHandleFilter'");
    filterView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onHandleFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandleFilter(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionExhibitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvGuanZhuDu = null;
    target.mTvVideo = null;
    target.mTvAZ = null;
    target.llNoneDataRoot = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
