/*
 * Must be built after the fragment's layout is inflated, since every id is looked up in source,
 * and unbound before the view tree is dropped. Only views and the listener are undone; the strings
 * set here stay on the fragment.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.fragment;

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

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds VistorFragment's list views, the filter click and its strings. unbind() clears the views
 * and the listener and may run only once.
 */
public class VistorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private VistorFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewFilter;

  @UiThread
  public VistorFragment_ViewBinding(final VistorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field in the quoted text when the id
    // is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);
    target.mRlFilterRoot = Utils.findRequiredViewAsType(source, R.id.rl_filter_root, "field 'mRlFilterRoot'", AutoRelativeLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
    target.llAudienceRoot = Utils.findRequiredViewAsType(source, R.id.ll_audience_root, "field 'llAudienceRoot'", AutoLinearLayout.class);
    target.mLl_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLl_title'", AutoLinearLayout.class);
    // Stored as a plain View, so no type is checked for this one.
    target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "method 'onHandleFilter'");
    viewFilter = view;
    // The debouncing listener drops a click that follows another too quickly, then passes the
    // tapped view to onHandleFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandleFilter(v);
      }
    });
    // Strings are read from the layout's own context, so they follow its configuration and
    // language.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDialogLoading = res.getString(R.string.dialog_loding);
    target.mInviteUnable = res.getString(R.string.word_invite_unable);
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    target.spliceImTitle = res.getString(R.string.title_im);
    // None of these strings is reset in unbind.
    target.mVisitorCountStat = res.getString(R.string.visitor_count_stat);
  }

  @Override
  @CallSuper
  public void unbind() {
    VistorFragment target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked done even if a later line fails.
    this.target = null;

    target.mRecyclerView = null;
    target.mTextCount = null;
    target.mRlFilterRoot = null;
    target.mEmptyView = null;
    target.llAudienceRoot = null;
    target.mLl_title = null;
    target.mLineView = null;

    // Removing the listener drops its hold on the fragment, which the anonymous class captured.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
