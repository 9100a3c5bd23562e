/*
 * Wires a CollectionExhibitFragment to its layout. The constructor looks up five required views by
 * id and stores them in the fragment's fields, routes clicks on the filter icon to the fragment's
 * onHandleFilter, and copies four dialog strings from resources. unbind releases the view
 * references and the click listener, and may be called only once per binding.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.Context;
import android.content.res.Resources;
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

public class CollectionExhibitFragment_ViewBinding implements Unbinder {
  private CollectionExhibitFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View filterView;

  @UiThread
  public CollectionExhibitFragment_ViewBinding(final CollectionExhibitFragment target,
      View source) {
    this.target = target;

    View view;
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    target.mTvGuanZhuDu = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_guanzhudu, "field 'mTvGuanZhuDu'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_video, "field 'mTvVideo'", TextView.class);
    target.mTvSortAz = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_exhibit, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched as a plain View because only its click is bound. A missing id fails here, and the
    // message names the bound method.
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "method 'onHandleFilter'");
    filterView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap reaches onHandleFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandleFilter(v);
      }
    });
    // The strings are read through the root view's context, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExitDialogTitle = res.getString(R.string.dialog_tips_limit);
    target.mExitDialogCancel = res.getString(R.string.dialog_btncancel);
    target.mExitDialogContent = res.getString(R.string.dialog_limit_see_exhibit_content);
    target.mExitDialogConfirm = res.getString(R.string.dialog_limit_see_exhibit_positive);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionExhibitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    // Only the view references and the listener are dropped; the four string fields keep their
    // values.
    target.llNoneDataRoot = null;
    target.mTvGuanZhuDu = null;
    target.mTvVideo = null;
    target.mTvSortAz = null;
    target.mRecyclerView = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
