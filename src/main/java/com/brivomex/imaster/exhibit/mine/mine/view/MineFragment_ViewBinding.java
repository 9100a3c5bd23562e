/*
 * Finds each view MineFragment uses inside source and writes it into the fragment's fields.
 * Sixteen views get a debounced listener that forwards to target.onViewClicked. A view that is
 * both a field and a click source is found once and cast, while click-only views are held only by
 * this binding. Seven labels are copied from string resources. unbind() nulls the twenty view
 * fields, then detaches every listener and drops the binding's own view references.
 */
package com.brivomex.imaster.exhibit.mine.mine.view;

import android.content.Context;
import android.content.res.Resources;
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds MineFragment's views, its sixteen onViewClicked sources and its labels. unbind() clears
 * the views and listeners and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(), so null here means the binding was
   * already cleared.
   */
  private MineFragment target;

  /**
   * One reference per click source, held so unbind() can remove its listener. Five of these views
   * are also fragment fields, and the other eleven are click-only.
   */
  private View viewArllMineCard;
  private View viewMineQrCode;
  private View viewMineCustomerServiceOnline;
  private View viewMineCustmerServiceHotline;
  private View viewMineMeeting;
  private View viewRlMainVipInfo;
  private View viewRlMainVipBuy;
  private View viewIvMineUpdatainfo;
  private View viewMineBusinessCircle;
  private View viewMineCommercialManage;
  private View viewMineSetting;
  private View viewMineCollection;
  private View viewTvMineFootprint;
  private View viewTvMineFriends;
  private View viewMineScan;
  private View viewMineMyVipOrder;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each click source in turn, and each value is also copied into its own binding
    // field.
    View view;
    // findRequiredViewAsType finds and casts in one step. A view of another type throws, and the
    // quoted description is used only for that message.
    target.llMineRoot = Utils.findRequiredViewAsType(source, R.id.ll_mine_root, "field 'llMineRoot'", AutoLinearLayout.class);
    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", ImageView.class);
    // A view that is both a field and a click source is found once and then cast with castView, so
    // the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.arll_mine_card, "field 'arll_mine_card' and method 'onViewClicked'");
    target.arll_mine_card = Utils.castView(view, R.id.arll_mine_card, "field 'arll_mine_card'", AutoRelativeLayout.class);
    // Kept apart from target.arll_mine_card because unbind() nulls the fragment's field before it
    // detaches the listener through this reference.
    viewArllMineCard = view;
    // Debounced, so a quick double tap opens a screen once. All sixteen sources share
    // onViewClicked, which tells them apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvMineCompany through tvMineCollection are display-only and get no listener.
    target.tvMineCompany = Utils.findRequiredViewAsType(source, R.id.tv_mine_company, "field 'tvMineCompany'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineUserType = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_type, "field 'tvMineUserType'", TextView.class);
    target.tvMineGrade = Utils.findRequiredViewAsType(source, R.id.tv_mine_grade, "field 'tvMineGrade'", TextView.class);
    target.tvMineCollection = Utils.findRequiredViewAsType(source, R.id.tv_mine_collection, "field 'tvMineCollection'", TextView.class);
    // Like the card above, tvMineFootprint and tvMineFriends are both fragment fields and click
    // sources.
    view = Utils.findRequiredView(source, R.id.tv_mine_footprint, "field 'tvMineFootprint' and method 'onViewClicked'");
    target.tvMineFootprint = Utils.castView(view, R.id.tv_mine_footprint, "field 'tvMineFootprint'", TextView.class);
    viewTvMineFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_friends, "field 'tvMineFriends' and method 'onViewClicked'");
    target.tvMineFriends = Utils.castView(view, R.id.tv_mine_friends, "field 'tvMineFriends'", TextView.class);
    viewTvMineFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvMinePerfect through layoutManager are display-only. layoutManager holds the
    // AutoLinearLayout whose id is layout_manager.
    target.tvMinePerfect = Utils.findRequiredViewAsType(source, R.id.tv_mine_perfect, "field 'tvMinePerfect'", TextView.class);
    target.mRecyclerFunc = Utils.findRequiredViewAsType(source, R.id.rv_mine_manage, "field 'mRecyclerFunc'", RecyclerView.class);
    target.ll_name_post = Utils.findRequiredViewAsType(source, R.id.ll_name_post, "field 'll_name_post'", AutoLinearLayout.class);
    target.arll_mine_card_content = Utils.findRequiredViewAsType(source, R.id.arll_mine_card_content, "field 'arll_mine_card_content'", AutoLinearLayout.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", AutoLinearLayout.class);
    // The field is named rl_mine_business_circle while its id is mine_business_circle. The
    // description carries the field name so an error points at the field.
    view = Utils.findRequiredView(source, R.id.mine_business_circle, "field 'rl_mine_business_circle' and method 'onViewClicked'");
    target.rl_mine_business_circle = Utils.castView(view, R.id.mine_business_circle, "field 'rl_mine_business_circle'", AutoRelativeLayout.class);
    viewMineBusinessCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and v_mine_my_vip_item_line are kept as plain View, so no cast is done and any
    // view type in the layout is accepted.
    target.tv_mine_business_circle_line = Utils.findRequiredView(source, R.id.mine_business_circle_line, "field 'tv_mine_business_circle_line'");
    target.rl_mine_my_vip_item = Utils.findRequiredViewAsType(source, R.id.mine_my_vip_item, "field 'rl_mine_my_vip_item'", AutoLinearLayout.class);
    target.v_mine_my_vip_item_line = Utils.findRequiredView(source, R.id.mine_my_vip_item_line, "field 'v_mine_my_vip_item_line'");
    // Bound to the id mine_my_vip_order, while the field is named arll_mine_my_vip_order.
    view = Utils.findRequiredView(source, R.id.mine_my_vip_order, "field 'arll_mine_my_vip_order' and method 'onViewClicked'");
    target.arll_mine_my_vip_order = Utils.castView(view, R.id.mine_my_vip_order, "field 'arll_mine_my_vip_order'", AutoRelativeLayout.class);
    viewMineMyVipOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only views get no field on the fragment; the binding keeps them so unbind() can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.mine_qr_code, "method 'onViewClicked'");
    // The description names only the method, so an error for a click-only view mentions
    // onViewClicked and no field.
    viewMineQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining click-only source follows the same three steps as the QR code view: find it,
    // keep it in its binding field, attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.mine_customerServiceOnline, "method 'onViewClicked'");
    viewMineCustomerServiceOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_custmerServiceHotline, "method 'onViewClicked'");
    viewMineCustmerServiceHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_meeting, "method 'onViewClicked'");
    viewMineMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_vip_info, "method 'onViewClicked'");
    viewRlMainVipInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_vip_buy, "method 'onViewClicked'");
    viewRlMainVipBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_updatainfo, "method 'onViewClicked'");
    viewIvMineUpdatainfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_commercialManage, "method 'onViewClicked'");
    viewMineCommercialManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    viewMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection, "method 'onViewClicked'");
    viewMineCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_scan, "method 'onViewClicked'");
    viewMineScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Strings are read once at bind time, and unbind() leaves them set.
    Context context = source.getContext();
    // Resources come from the context of the source view, so the labels follow that context's
    // locale and configuration.
    Resources res = context.getResources();
    // Seven strings are copied into plain fields of the fragment, so the fragment can use them
    // without its own resource lookups.
    target.userTypeExhibitor = res.getString(R.string.mine_user_type_exhibitor);
    target.userTypeVisitor = res.getString(R.string.mine_user_type_visitor);
    target.mLabelFavorite = res.getString(R.string.mine_item_collection);
    target.mLabelFootPrint = res.getString(R.string.mint_item_foot);
    target.mLabelFriend = res.getString(R.string.mine_item_friend);
    target.mInfoComplete = res.getString(R.string.mine_item_info_complete);
    target.mInfoCompleteEnd = res.getString(R.string.mine_item_info_complete_end);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // All twenty view fields are nulled, so the fragment holds no view after unbind and reading
    // one afterwards gives null.
    target.llMineRoot = null;
    target.ivMineAvatar = null;
    target.arll_mine_card = null;
    target.tvMineCompany = null;
    target.tvMineName = null;
    target.tvMineUserType = null;
    target.tvMineGrade = null;
    target.tvMineCollection = null;
    target.tvMineFootprint = null;
    target.tvMineFriends = null;
    target.tvMinePerfect = null;
    target.mRecyclerFunc = null;
    target.ll_name_post = null;
    target.arll_mine_card_content = null;
    target.layoutManager = null;
    target.rl_mine_business_circle = null;
    target.tv_mine_business_circle_line = null;
    target.rl_mine_my_vip_item = null;
    target.v_mine_my_vip_item_line = null;
    target.arll_mine_my_vip_order = null;

    // Each listener is removed before its reference is dropped. The listeners hold target as a
    // final local, which clearing this.target does not reach, so without this step a click after
    // unbind would still call onViewClicked.
    viewArllMineCard.setOnClickListener(null);
    viewArllMineCard = null;
    viewMineQrCode.setOnClickListener(null);
    viewMineQrCode = null;
    viewMineCustomerServiceOnline.setOnClickListener(null);
    viewMineCustomerServiceOnline = null;
    viewMineCustmerServiceHotline.setOnClickListener(null);
    viewMineCustmerServiceHotline = null;
    viewMineMeeting.setOnClickListener(null);
    viewMineMeeting = null;
    viewRlMainVipInfo.setOnClickListener(null);
    viewRlMainVipInfo = null;
    viewRlMainVipBuy.setOnClickListener(null);
    viewRlMainVipBuy = null;
    viewIvMineUpdatainfo.setOnClickListener(null);
    viewIvMineUpdatainfo = null;
    viewMineBusinessCircle.setOnClickListener(null);
    viewMineBusinessCircle = null;
    viewMineCommercialManage.setOnClickListener(null);
    viewMineCommercialManage = null;
    viewMineSetting.setOnClickListener(null);
    viewMineSetting = null;
    viewMineCollection.setOnClickListener(null);
    viewMineCollection = null;
    viewTvMineFootprint.setOnClickListener(null);
    viewTvMineFootprint = null;
    viewTvMineFriends.setOnClickListener(null);
    viewTvMineFriends = null;
    viewMineScan.setOnClickListener(null);
    viewMineScan = null;
    // Last of the sixteen click sources. After this line every view reference in the binding is
    // null.
    viewMineMyVipOrder.setOnClickListener(null);
    viewMineMyVipOrder = null;
  }
}
