/*
 * Binds IndexFragment to its inflated view. The constructor finds each required view by id and
 * assigns it to the fragment's fields. It attaches debounced click listeners that forward to the
 * fragment's handler methods, and loads three strings into fields. unbind undoes this: it nulls
 * the same fields and removes every listener the constructor set. The clickable views are kept in
 * this object's fields for that purpose. unbind can run only once, because target is cleared on
 * the first call.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.HomeLiveButton;
import com.brivomex.imaster.exhibit.widget.LooperTextView;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.brivomex.imaster.exhibit.widget.banner.EFBanner;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the home page: title bar, search row, banner, function grids, news, meetings, pavilion
 * map and live button, with their click handlers and strings.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private IndexFragment target;

  /**
   * Each clickable view is held here so unbind can remove its listener even after the fragment's
   * fields have been nulled.
   */
  private View searchView;
  private View toolbarView;
  private View adsView;
  private View liveButtonView;
  private View meetingDetailView;
  private View publishView;
  private View moreNewsView;
  private View scanView;
  private View toolbarContainerView;
  private View noticeView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // A reused local holding each clickable view between lookup and listener setup.
    View view;
    // Lookups go through ButterKnife's Utils. A view that is missing, or of a different type,
    // raises an error, and the quoted text names the field it was meant for.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main_index_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
    target.flMainIndexRoot = Utils.findRequiredViewAsType(source, R.id.fl_main_index_root, "field 'flMainIndexRoot'", AutoFrameLayout.class);
    target.mRecyclerFunc = Utils.findRequiredViewAsType(source, R.id.rv_main_func, "field 'mRecyclerFunc'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main_index_root, "field 'mScrollView'", NestedScrollView.class);
    target.mRvOutputButtons = Utils.findRequiredViewAsType(source, R.id.rv_output_buttons, "field 'mRvOutputButtons'", RecyclerView.class);
    target.mExhibitionName = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'mExhibitionName'", AppCompatTextView.class);
    target.mImageViewTitle = Utils.findRequiredViewAsType(source, R.id.iv_exhibition_name, "field 'mImageViewTitle'", AppCompatImageView.class);
    target.mMeetingContainer = Utils.findRequiredViewAsType(source, R.id.ll_meeting_root, "field 'mMeetingContainer'", ViewGroup.class);
    target.mRvMeeting = Utils.findRequiredViewAsType(source, R.id.rv_meeting, "field 'mRvMeeting'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_main_header, "field 'mBanner'", EFBanner.class);
    // The search row both fills a field and gets a click method. It is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.rv_main_tool_search, "field 'mSearchLayout' and method 'onSearchClick'");
    target.mSearchLayout = Utils.castView(view, R.id.rv_main_tool_search, "field 'mSearchLayout'", AutoRelativeLayout.class);
    searchView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    target.mSearchRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_search, "field 'mSearchRootView'", AutoRelativeLayout.class);
    target.mRecyclerNews = Utils.findRequiredViewAsType(source, R.id.rv_main_news, "field 'mRecyclerNews'", RecyclerView.class);
    target.mLinearNewsContent = Utils.findRequiredViewAsType(source, R.id.ll_main_demand_content, "field 'mLinearNewsContent'", AutoLinearLayout.class);
    target.mLinearSimpleNewsRoot = Utils.findRequiredViewAsType(source, R.id.ll_main_index_news_simple, "field 'mLinearSimpleNewsRoot'", AutoLinearLayout.class);
    target.mTextNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_main_index_news_content, "field 'mTextNewsContent'", TextView.class);
    target.mLinearFullContent = Utils.findRequiredViewAsType(source, R.id.ll_main_full_content, "field 'mLinearFullContent'", AutoLinearLayout.class);
    // The toolbar's click calls onToolbarTitleClick, the same handler that ll_toolbar_container
    // gets below.
    view = Utils.findRequiredView(source, R.id.rl_toolbar, "field 'mToolbar' and method 'onToolbarTitleClick'");
    target.mToolbar = Utils.castView(view, R.id.rl_toolbar, "field 'mToolbar'", RelativeLayout.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarTitleClick(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_index_root, "field 'mRootView'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ads, "field 'mIvAds' and method 'onClickAds'");
    target.mIvAds = Utils.castView(view, R.id.iv_ads, "field 'mIvAds'", AppCompatImageView.class);
    adsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAds(p0);
      }
    });
    target.mIvSpace = Utils.findRequiredViewAsType(source, R.id.iv_space2, "field 'mIvSpace'", AppCompatImageView.class);
    target.mTextNewsListTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_news_list_title, "field 'mTextNewsListTitle'", TextView.class);
    target.mTextSingleNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_news_title, "field 'mTextSingleNewsTitle'", TextView.class);
    target.mTextSingleNews = Utils.findRequiredViewAsType(source, R.id.tv_single_news_content, "field 'mTextSingleNews'", LooperTextView.class);
    target.mRootPavilionContainer = Utils.findRequiredViewAsType(source, R.id.ll_pavilion_map, "field 'mRootPavilionContainer'", ViewGroup.class);
    target.mLayoutPavilionContainer = Utils.findRequiredViewAsType(source, R.id.pavilion_rootview, "field 'mLayoutPavilionContainer'", ConstraintLayout.class);
    // The live button's handler takes no view argument, unlike the other handlers here.
    view = Utils.findRequiredView(source, R.id.live_btn, "field 'mLiveButton' and method 'onViewClicked'");
    target.mLiveButton = Utils.castView(view, R.id.live_btn, "field 'mLiveButton'", HomeLiveButton.class);
    liveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The meeting detail link fills a field and forwards clicks to onClickGo2MeetingDetail.
    view = Utils.findRequiredView(source, R.id.tv_to_meetingdetail, "field 'mToMeetingDetail' and method 'onClickGo2MeetingDetail'");
    target.mToMeetingDetail = Utils.castView(view, R.id.tv_to_meetingdetail, "field 'mToMeetingDetail'", TextView.class);
    meetingDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGo2MeetingDetail(p0);
      }
    });
    target.mRLNotice = Utils.findRequiredViewAsType(source, R.id.rl_ast, "field 'mRLNotice'", AutoRelativeLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    // The views from here on get only a click method and no field, so the fragment never holds
    // them.
    view = Utils.findRequiredView(source, R.id.rv_main_tool_publish, "method 'onPublishRequire'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishRequire(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_news, "method 'onShowAllNews'");
    moreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllNews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_scan, "method 'onScanClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick(p0);
      }
    });
    // A second view wired to onToolbarTitleClick, so taps on either the toolbar or this container
    // reach the same handler.
    view = Utils.findRequiredView(source, R.id.ll_toolbar_container, "method 'onToolbarTitleClick'");
    toolbarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarTitleClick(p0);
      }
    });
    // The title row forwards its clicks to onClickNotice.
    view = Utils.findRequiredView(source, R.id.ll_index_title, "method 'onClickNotice'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice(p0);
      }
    });

    // Strings are read from the resources of the bound view's context and set once, at bind time.
    Resources res = source.getContext().getResources();
    target.mLabelFuncAll = res.getString(R.string.index_func_all);
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used, so the fields can still be cleared after this object's reference is
    // dropped.
    IndexFragment target = this.target;
    // Calling unbind a second time fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment holds no views from this layout after unbinding.
    target.mRefreshLayout = null;
    target.flMainIndexRoot = null;
    target.mRecyclerFunc = null;
    target.mScrollView = null;
    target.mRvOutputButtons = null;
    target.mExhibitionName = null;
    target.mImageViewTitle = null;
    target.mMeetingContainer = null;
    target.mRvMeeting = null;
    target.mBanner = null;
    target.mSearchLayout = null;
    target.mSearchRootView = null;
    target.mRecyclerNews = null;
    target.mLinearNewsContent = null;
    target.mLinearSimpleNewsRoot = null;
    target.mTextNewsContent = null;
    target.mLinearFullContent = null;
    target.mToolbar = null;
    target.mRootView = null;
    target.mIvAds = null;
    target.mIvSpace = null;
    target.mTextNewsListTitle = null;
    target.mTextSingleNewsTitle = null;
    target.mTextSingleNews = null;
    target.mRootPavilionContainer = null;
    target.mLayoutPavilionContainer = null;
    target.mLiveButton = null;
    target.mToMeetingDetail = null;
    target.mRLNotice = null;
    target.mTvNotice = null;

    // Each listener refers to target, so it is removed from its view before the view reference is
    // dropped.
    searchView.setOnClickListener(null);
    searchView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    adsView.setOnClickListener(null);
    adsView = null;
    liveButtonView.setOnClickListener(null);
    liveButtonView = null;
    meetingDetailView.setOnClickListener(null);
    meetingDetailView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    moreNewsView.setOnClickListener(null);
    moreNewsView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    toolbarContainerView.setOnClickListener(null);
    toolbarContainerView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
