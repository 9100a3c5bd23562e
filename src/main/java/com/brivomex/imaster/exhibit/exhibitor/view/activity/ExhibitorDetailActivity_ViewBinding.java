/*
 * Wires ExhibitorDetailActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It also attaches debounced click
 * listeners that forward to the activity's handler methods, and reads colours and strings into
 * fields. The views that received listeners are kept in this object's own fields, so unbind can
 * null the activity's fields and detach those listeners. unbind may be called once only;
 * afterwards the binding holds no reference to the activity.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollFixViewPager;
import com.brivomex.imaster.exhibit.widget.StateScrollView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the exhibitor detail screen: header, tabs, pager, bottom bar and their clicks, plus its
 * strings and colours. The collection, chat and trade-circle clicks go to the bottom-bar items
 * that hold each icon and label.
 */
public class ExhibitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private ExhibitorDetailActivity target;

  /**
   * The six views below carry click listeners and are held only so unbind can remove those
   * listeners; not all of them are also stored on the activity.
   */
  private View inviteView;
  private View toVrView;
  private View liveView;
  private View collectionView;
  private View imView;
  private View exhibitorCircleView;

  @UiThread
  public ExhibitorDetailActivity_ViewBinding(ExhibitorDetailActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitorDetailActivity_ViewBinding(final ExhibitorDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, with or without a field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is of
    // another type; the quoted text names the field in that message.
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    target.mBasicInfoButton = Utils.findRequiredViewAsType(source, R.id.rb_exhibitor_detail_basic_info, "field 'mBasicInfoButton'", RadioButton.class);
    target.mCollectionButton = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collection, "field 'mCollectionButton'", TextView.class);
    target.mExhibitButton = Utils.findRequiredViewAsType(source, R.id.rb_exhibitor_detail_exhibit, "field 'mExhibitButton'", RadioButton.class);
    target.mTextExhibitorCircle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_exhibitor_circle, "field 'mTextExhibitorCircle'", TextView.class);
    target.mTextIM = Utils.findRequiredViewAsType(source, R.id.tv_bottom_im, "field 'mTextIM'", TextView.class);
    // One lookup serves both the field and the click, so the description names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_bottom_invite, "field 'mTextInvite' and method 'onInvite'");
    target.mTextInvite = Utils.castView(view, R.id.tv_bottom_invite, "field 'mTextInvite'", TextView.class);
    inviteView = view;
    // DebouncingOnClickListener drops further clicks until the current click's re-enable runs on
    // the main thread, so a quick double tap calls onInvite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite(p0);
      }
    });
    target.mButtonRoot = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mButtonRoot'", RadioGroup.class);
    target.tvExhibitorName = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_name, "field 'tvExhibitorName'", TextView.class);
    target.mPopularityCount = Utils.findRequiredViewAsType(source, R.id.tv_popularity_count, "field 'mPopularityCount'", TextView.class);
    target.tvExhibitorBth = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_bth, "field 'tvExhibitorBth'", TextView.class);
    target.mExhibitionHall = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_hall, "field 'mExhibitionHall'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibitor_detail, "field 'mViewPager'", NoScrollFixViewPager.class);
    target.mLayoutExhibitor = Utils.findRequiredViewAsType(source, R.id.ll_exhibitor_item_user, "field 'mLayoutExhibitor'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_exhibitor_item_to_VR, "field 'mLayoutToVr' and method 'on_to_VR'");
    target.mLayoutToVr = Utils.castView(view, R.id.ll_exhibitor_item_to_VR, "field 'mLayoutToVr'", AutoLinearLayout.class);
    toVrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_to_VR(p0);
      }
    });
    // These three fields are bound as TextView; a different widget type at these ids would fail
    // the cast at bind time.
    target.mTextIconCircle = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_circle, "field 'mTextIconCircle'", TextView.class);
    target.mTextIconIm = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_im, "field 'mTextIconIm'", TextView.class);
    target.mTextIconCollection = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_item_collection, "field 'mTextIconCollection'", TextView.class);
    // Kept as a plain View, so any widget type at these ids passes.
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
    target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
    target.exhibitorDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_root, "field 'exhibitorDetailRoot'", AutoLinearLayout.class);
    target.ivExhibitorLogo = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_logo, "field 'ivExhibitorLogo'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_scroll, "field 'mScrollView'", StateScrollView.class);
    target.ivExhibitorVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_vip_logo, "field 'ivExhibitorVipLogo'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_picture_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Unlike the other click handlers, the live row's handler takes no argument.
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'mLiveRootView' and method 'onViewClicked'");
    target.mLiveRootView = Utils.castView(view, R.id.ll_live, "field 'mLiveRootView'", AutoLinearLayout.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Only a listener is bound here, with no activity field for this container; its label
    // mCollectionButton is bound separately above.
    view = Utils.findRequiredView(source, R.id.ll_bottom_collection, "method 'onCollection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_im, "method 'onIM'");
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIM(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_exhibitor_circle, "method 'onExhibitorCircle'");
    exhibitorCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExhibitorCircle(p0);
      }
    });

    // Resources come from the source view's context; with the one-argument constructor, that is
    // the activity's window.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour on every API level, using the context's theme on
    // newer ones.
    target.bottomLineColor = ContextCompat.getColor(context, R.color.colorc7c7c7);
    target.mButtonNormalColor = ContextCompat.getColor(context, R.color.color424242);
    // Strings are read once at bind time; a later locale change does not update these fields.
    target.mHintMob = res.getString(R.string.exhibitor_consulting_unused);
    target.mNoData = res.getString(R.string.receptionist_no_data);
    target.mInviteUnable = res.getString(R.string.work_invite_unable);
    target.mTitleBasicInfo = res.getString(R.string.exhibitor_detail_tab_title_basic_info);
    target.mTitleProduct = res.getString(R.string.exhibitor_detail_tab_title_product);
    target.mTitleLabel = res.getString(R.string.exhibitor_detail_tab_title_label);
    target.mTitleName = res.getString(R.string.title_exhibitor_detail);
    target.mStrLabelBoothNum = res.getString(R.string.exhibitor_item_position);
    target.mExhibitionHallText = res.getString(R.string.exhibitor_detail_exhibition_hall);
    target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorDetailActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer references the activity.
    this.target = null;

    // Nulls every view field, so any use of one after unbind throws NullPointerException.
    target.mLlLine = null;
    target.mBasicInfoButton = null;
    target.mCollectionButton = null;
    target.mExhibitButton = null;
    target.mTextExhibitorCircle = null;
    target.mTextIM = null;
    target.mTextInvite = null;
    target.mButtonRoot = null;
    target.tvExhibitorName = null;
    target.mPopularityCount = null;
    target.tvExhibitorBth = null;
    target.mExhibitionHall = null;
    target.mViewPager = null;
    target.mLayoutExhibitor = null;
    target.mLayoutToVr = null;
    target.mTextIconCircle = null;
    target.mTextIconIm = null;
    target.mTextIconCollection = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.exhibitorDetailRoot = null;
    target.ivExhibitorLogo = null;
    target.mScrollView = null;
    target.ivExhibitorVipLogo = null;
    target.mRecyclerView = null;
    target.mLiveRootView = null;

    // The anonymous listeners capture the activity, so each one is removed from its view and the
    // held view is nulled; this leaves no path from the view tree back to the activity through
    // them.
    inviteView.setOnClickListener(null);
    inviteView = null;
    toVrView.setOnClickListener(null);
    toVrView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    imView.setOnClickListener(null);
    imView = null;
    exhibitorCircleView.setOnClickListener(null);
    exhibitorCircleView = null;
  }
}
