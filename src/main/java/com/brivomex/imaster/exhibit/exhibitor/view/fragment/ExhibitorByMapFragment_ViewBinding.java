/*
 * Looks up the map fragment's exhibitor list views in source, assigns them to the fragment's
 * fields, connects four toolbar views to the fragment's click methods, and copies six resource
 * strings into fields. The constructor does all of it at once, on the UI thread, against a layout
 * that must contain every id listed. unbind reverses it by nulling the fields and detaching the
 * listeners. A binding is meant to be constructed once and unbound at most once, because a second
 * unbind throws.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the floor-filtered exhibitor list's views, the sort, export and filter clicks, and its
 * strings.
 */
public class ExhibitorByMapFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which reads it to find the fragment to clear and then nulls it to mark
   * the binding as cleared.
   */
  private ExhibitorByMapFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after it has nulled the fragment's references.
   */
  private View sortGzdView;
  private View sortVideoView;
  private View exportView;
  private View filterView;

  @UiThread
  public ExhibitorByMapFragment_ViewBinding(final ExhibitorByMapFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the
    // field when the id is absent from source or the view is not the expected class.
    target.llExhibitorRoot = Utils.findRequiredViewAsType(source, R.id.ll_exhibitor_root, "field 'llExhibitorRoot'", AutoLinearLayout.class);
    target.mFilterDotView = Utils.findRequiredViewAsType(source, R.id.mv_filter_used, "field 'mFilterDotView'", MsgView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
    target.mMainFuncLayout = Utils.findRequiredViewAsType(source, R.id.layout_main_toolbar_fun, "field 'mMainFuncLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD' and method 'onSortGuanZhuDu'");
    target.mTvSortGZD = Utils.castView(view, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD'", TextView.class);
    sortGzdView = view;
    // The listener captures target, so while it stays attached this view keeps the fragment
    // reachable. ButterKnife's debouncing base class drops any click that arrives before the
    // previous one has been released on the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortGuanZhuDu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tool_video, "field 'mTvSortVieo' and method 'onSortVideo'");
    target.mTvSortVieo = Utils.castView(view, R.id.tv_main_tool_video, "field 'mTvSortVieo'", TextView.class);
    sortVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_tool_export, "field 'mImgToolExport' and method 'onExportClick'");
    target.mImgToolExport = Utils.castView(view, R.id.iv_main_tool_export, "field 'mImgToolExport'", TextView.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExportClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
    target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandleFilter(p0);
      }
    });
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);

    // The strings are read once, from the context of source, so the fields keep the values in
    // force at bind time.
    Resources res = source.getContext().getResources();
    target.mInviteFunUnable = res.getString(R.string.work_invite_unable);
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mExhibitorCountStat = res.getString(R.string.exhibitor_count_statistics);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorByMapFragment target = this.target;
    // Stops a second unbind before it reaches the listener removal below, which would otherwise
    // run on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llExhibitorRoot = null;
    target.mFilterDotView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mMainFuncLayout = null;
    target.mTvSortGZD = null;
    target.mTvSortVieo = null;
    target.mImgToolExport = null;
    target.mImgToolFilter = null;
    target.mTextCount = null;

    // Each listener is cleared before its view field is nulled, because clearing needs that
    // reference, and removing it breaks the view-to-fragment link the listener holds.
    sortGzdView.setOnClickListener(null);
    sortGzdView = null;
    sortVideoView.setOnClickListener(null);
    sortVideoView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
