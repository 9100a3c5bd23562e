/*
 * Connects an ExhibitFragment to its layout: the constructor looks up each view by id and stores
 * it in the fragment's fields, attaches debounced click listeners that call the fragment's
 * handlers, and copies nine resource strings into fields. unbind reverses this by clearing the
 * view fields and detaching the six listeners. It may run only once per binding, because it clears
 * target and throws when target is already null. The six listener views are kept here so unbind
 * can still reach them after the fragment's fields are cleared.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
 * Binds the product list's views, the sort, layout, export and filter clicks, and its strings.
 */
public class ExhibitFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ExhibitFragment target;

  /**
   * The six views that carry click listeners, held so unbind can remove those listeners.
   */
  private View sortRqView;
  private View sortVideoView;
  private View sortAzView;
  private View listStyleView;
  private View exportView;
  private View filterView;

  /**
   * Must run on the UI thread; each required lookup throws when its id is missing or has the wrong
   * type, naming the field in the message.
   */
  @UiThread
  public ExhibitFragment_ViewBinding(final ExhibitFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener.
    View view;
    // These views need no click handling, so lookup and cast happen in one call.
    target.llExhibitRoot = Utils.findRequiredViewAsType(source, R.id.ll_exhibit_root, "field 'llExhibitRoot'", AutoLinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exhibit_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibit_count, "field 'mTextCount'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_exhibit_state_view, "field 'mEmptyView'", EFEmptyView.class);
    target.mMainFuncLayout = Utils.findRequiredViewAsType(source, R.id.layout_main_toolbar_fun, "field 'mMainFuncLayout'", RelativeLayout.class);
    // Lookup and cast are split because the same view also gets a listener; the description names
    // both field and method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_main_tool_renqi, "field 'mTvSortRq' and method 'onSortRq'");
    target.mTvSortRq = Utils.castView(view, R.id.tv_main_tool_renqi, "field 'mTvSortRq'", TextView.class);
    sortRqView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onSortRq once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortRq(p0);
      }
    });
    // Same pattern for the video sort, calling onSortVideo.
    view = Utils.findRequiredView(source, R.id.tv_main_tool_video, "field 'mTvSortVideo' and method 'onSortVideo'");
    target.mTvSortVideo = Utils.castView(view, R.id.tv_main_tool_video, "field 'mTvSortVideo'", TextView.class);
    sortVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortVideo(p0);
      }
    });
    // Same pattern for the A to Z sort, calling onSortAz.
    view = Utils.findRequiredView(source, R.id.tv_main_tool_az, "field 'mTvSortAz' and method 'onSortAz'");
    target.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
    sortAzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortAz(p0);
      }
    });
    // The list-style toggle calls the fragment's general onClickEvent handler rather than a
    // dedicated one.
    view = Utils.findRequiredView(source, R.id.iv_main_tool_style, "field 'mListStyle' and method 'onClickEvent'");
    target.mListStyle = Utils.castView(view, R.id.iv_main_tool_style, "field 'mListStyle'", TextView.class);
    listStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The export view is a TextView, and its click goes to onExportClick.
    view = Utils.findRequiredView(source, R.id.iv_main_tool_export, "field 'mImgToolExport' and method 'onExportClick'");
    target.mImgToolExport = Utils.castView(view, R.id.iv_main_tool_export, "field 'mImgToolExport'", TextView.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExportClick(p0);
      }
    });
    // The filter view's click goes to onHandleFilter.
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
    target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandleFilter(p0);
      }
    });
    // The filter dot is only looked up; it gets no listener.
    target.mFilterDotView = Utils.findRequiredViewAsType(source, R.id.mv_filter_used, "field 'mFilterDotView'", MsgView.class);

    // Strings are read once from the source view's context and stored; the fields are not
    // refreshed later.
    Resources res = source.getContext().getResources();
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    target.mExhibitStat = res.getString(R.string.exhibit_count_statistics);
    // Four of these strings fill the fragment's limit dialog: title, cancel, confirm and content.
    target.mExitDialogTitle = res.getString(R.string.dialog_tips_limit);
    target.mExitDialogCancel = res.getString(R.string.dialog_btncancel);
    target.mExitDialogConfirm = res.getString(R.string.dialog_limit_see_exhibit_positive);
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mExitDialogContent = res.getString(R.string.dialog_limit_see_exhibit_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitFragment target = this.target;
    // Throws on a second call instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the check above.
    this.target = null;

    // Every view field set in the constructor is nulled here; a new field needs a line in both
    // places.
    target.llExhibitRoot = null;
    target.mFrameLayout = null;
    target.mRecyclerView = null;
    target.mTextCount = null;
    target.mEmptyView = null;
    target.mMainFuncLayout = null;
    target.mTvSortRq = null;
    target.mTvSortVideo = null;
    target.mTvSortAz = null;
    target.mListStyle = null;
    target.mImgToolExport = null;
    target.mImgToolFilter = null;
    target.mFilterDotView = null;

    // Listeners are removed through the stored views, because the fragment fields were nulled just
    // above.
    sortRqView.setOnClickListener(null);
    sortRqView = null;
    sortVideoView.setOnClickListener(null);
    sortVideoView = null;
    sortAzView.setOnClickListener(null);
    sortAzView = null;
    listStyleView.setOnClickListener(null);
    listStyleView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
