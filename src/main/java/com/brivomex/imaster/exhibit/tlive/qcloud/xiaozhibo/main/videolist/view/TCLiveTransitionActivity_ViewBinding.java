/*
 * Looks up the views of the live transition screen and stores them in the fields of a
 * TCLiveTransitionActivity. It also sends clicks on five of those views to the activity's single
 * onViewClicked method, and unbind reverses both steps. The one-argument constructor searches
 * under the window's decor view, while the two-argument constructor works against any root view.
 * The views that carry click listeners are kept in fields of this object so that unbind can detach
 * them. Create it on the UI thread after the layout is in place, and call unbind at most once.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee.TCWSLayout;
import com.brivomex.imaster.exhibit.widget.LiveStateButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TCLiveTransitionActivity_ViewBinding implements Unbinder {
  private TCLiveTransitionActivity target;

  /**
   * These hold the views whose listeners must be removed in unbind. The share background,
   * exhibitor detail, live and go-live views have no activity field, so this is the only reference
   * kept to them.
   */
  private View viewWantLayout;
  private View viewShareBg;
  private View viewExhibitorDetail;
  private View viewLive;
  private View viewToGoLive;

  @UiThread
  public TCLiveTransitionActivity_ViewBinding(TCLiveTransitionActivity target) {
    // Because the search starts at the decor view, the content view must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCLiveTransitionActivity_ViewBinding(final TCLiveTransitionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.rl_live_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_tclive_video_layout, "field 'rl_live_video_layout'", AutoLinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_live_title, "field 'mTitleView'", TextView.class);
    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_live_image, "field 'ivLiveImage'", ImageView.class);
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.iv_live_user_icon, "field 'mUserIconView'", ImageView.class);
    target.ivLiveButton = Utils.findRequiredViewAsType(source, R.id.iv_live_button, "field 'ivLiveButton'", LiveStateButton.class);
    target.mUserRankView = Utils.findRequiredViewAsType(source, R.id.tv_live_user_rank, "field 'mUserRankView'", TextView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_live_user_name, "field 'mUserNameView'", TextView.class);
    target.mStartDateView = Utils.findRequiredViewAsType(source, R.id.tv_live_start_date, "field 'mStartDateView'", TextView.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.tv_live_start_time, "field 'mStartTimeView'", TextView.class);
    target.mTCHeartLayout = Utils.findRequiredViewAsType(source, R.id.tchl_heart_layout, "field 'mTCHeartLayout'", TCWSLayout.class);
    target.mWantCountView = Utils.findRequiredViewAsType(source, R.id.tv_live_want_count, "field 'mWantCountView'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.ll_live_want, "field 'mWantLayout' and method 'onViewClicked'");
    target.mWantLayout = Utils.castView(view, R.id.ll_live_want, "field 'mWantLayout'", AutoLinearLayout.class);
    viewWantLayout = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mWantCountImageView = Utils.findRequiredViewAsType(source, R.id.tv_live_want_count_image, "field 'mWantCountImageView'", TextView.class);
    target.mWantSeeUserListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_want_see_user_list, "field 'mWantSeeUserListRecyclerView'", RecyclerView.class);
    target.mExhibitorInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_live_exhibitor_info, "field 'mExhibitorInfoLayout'", AutoRelativeLayout.class);
    target.mIntroductionView = Utils.findRequiredViewAsType(source, R.id.tv_live_introduction, "field 'mIntroductionView'", TextView.class);
    target.mExhibitImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_live_exhibit_image, "field 'mExhibitImageRecyclerView'", RecyclerView.class);
    target.mEnterLiveRootView = Utils.findRequiredViewAsType(source, R.id.layout_enter_live_root, "field 'mEnterLiveRootView'", AutoRelativeLayout.class);
    target.mLiveExhibitorName = Utils.findRequiredViewAsType(source, R.id.live_exhibitor_name, "field 'mLiveExhibitorName'", TextView.class);
    // The share background is only a click target and gets no activity field.
    view = Utils.findRequiredView(source, R.id.tl_live_share_bg, "method 'onViewClicked'");
    viewShareBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_exhibitor_detail, "method 'onViewClicked'");
    viewExhibitorDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "method 'onViewClicked'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_go_live_layout, "method 'onViewClicked'");
    viewToGoLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of touching views
    // that were already released.
    TCLiveTransitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding views from a layout it no longer uses.
    target.rl_live_video_layout = null;
    target.mTitleView = null;
    target.ivLiveImage = null;
    target.mUserIconView = null;
    target.ivLiveButton = null;
    target.mUserRankView = null;
    target.mUserNameView = null;
    target.mStartDateView = null;
    target.mStartTimeView = null;
    target.mTCHeartLayout = null;
    target.mWantCountView = null;
    target.mWantLayout = null;
    target.mWantCountImageView = null;
    target.mWantSeeUserListRecyclerView = null;
    target.mExhibitorInfoLayout = null;
    target.mIntroductionView = null;
    target.mExhibitImageRecyclerView = null;
    target.mEnterLiveRootView = null;
    target.mLiveExhibitorName = null;

    // The anonymous listeners capture the final target, so removing them keeps the views from
    // holding on to the activity.
    viewWantLayout.setOnClickListener(null);
    viewWantLayout = null;
    viewShareBg.setOnClickListener(null);
    viewShareBg = null;
    viewExhibitorDetail.setOnClickListener(null);
    viewExhibitorDetail = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewToGoLive.setOnClickListener(null);
    viewToGoLive = null;
  }
}
