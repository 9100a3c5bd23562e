/*
 * Attaches the views, click handler and text resources of the demand publish screen to the fields
 * of DemandPublishActivity when bound, and detaches them in unbind. Each view is looked up by id
 * in the source view and must exist, or binding fails. Strings are read once at bind time from the
 * source context's resources, so they follow that context's configuration and are not refreshed
 * later.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.MultiLineRadioGroup;
import com.zhy.autolayout.AutoLinearLayout;

public class DemandPublishActivity_ViewBinding implements Unbinder {
  private DemandPublishActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View viewEditReceiver;

  @UiThread
  public DemandPublishActivity_ViewBinding(final DemandPublishActivity target, View source) {
    this.target = target;

    target.rgMsgtype = Utils.findRequiredViewAsType(source, R.id.rg_msgtype, "field 'rgMsgtype'", MultiLineRadioGroup.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.et_message_content, "field 'mEditContent'", EditText.class);
    target.et_selected_object = Utils.findRequiredViewAsType(source, R.id.et_selected_object, "field 'et_selected_object'", EditText.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.mGridPics = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridPics'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", AutoLinearLayout.class);
    target.mLinearMessageTypeRoot = Utils.findRequiredViewAsType(source, R.id.ll_publish_message_type_root, "field 'mLinearMessageTypeRoot'", AutoLinearLayout.class);
    // The receiver edit icon has no field of its own; it is looked up only to forward its clicks
    // to onEditReceivers.
    View view = Utils.findRequiredView(source, R.id.iv_demand_edit_receiver, "method 'onEditReceivers'");
    viewEditReceiver = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap calls onEditReceivers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditReceivers(p0);
      }
    });

    Resources res = source.getContext().getResources();
    target.mDialogPicture = res.getString(R.string.base_dialog_picture);
    target.mDialogVideo = res.getString(R.string.base_dialog_video);
    target.mExhibitorSelectLabel = res.getString(R.string.publish_demand_exhibitor_select_label);
    target.mPublishSuccessByAuto = res.getString(R.string.publish_demand_success_verify_auto);
    target.mPublishSuccessByManual = res.getString(R.string.publish_demand_success_verify_manual);
    target.mStrVisitorLabel = res.getString(R.string.publish_demand_visitor_num_label);
    target.mStrTipChooseTargetReceiver = res.getString(R.string.publish_demand_tip_exhibitor_empty);
    target.mStrTipContentIncludePhoneNumber = res.getString(R.string.publish_demand_tip_content_include_phone_number);
    target.mStrTipImgUploadFailed = res.getString(R.string.toast_upload_fail);
    target.mTipCompressing = res.getString(R.string.base_dialog_compressing);
    target.mTipUploadFail = res.getString(R.string.toast_upload_failed);
    target.mLabelReceiver = res.getString(R.string.publish_demand_label_receiver_num);
    target.mDemandTitle = res.getString(R.string.publish_demand_title);
    target.mConfirm = res.getString(R.string.publish_demand_confirm);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandPublishActivity target = this.target;
    // Unbinding twice fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the string fields keep their values after unbind.
    target.rgMsgtype = null;
    target.mEditContent = null;
    target.et_selected_object = null;
    target.tvSelectCount = null;

    target.mGridPics = null;
    target.mRootView = null;
    target.mLinearMessageTypeRoot = null;

    // The listener is removed so the view no longer holds the anonymous class, which references
    // the activity.
    viewEditReceiver.setOnClickListener(null);
    viewEditReceiver = null;
  }
}
