/*
 * Connects the fragment's bound view fields to the views in its layout through ButterKnife's
 * Utils. The constructor looks up each view by id in source and assigns it, and it fails with the
 * quoted field description if a view is missing or has the wrong type. unbind nulls the same
 * fields and drops the target.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TCInterestedVideoListFragment_ViewBinding implements Unbinder {
  private TCInterestedVideoListFragment target;

  @UiThread
  public TCInterestedVideoListFragment_ViewBinding(TCInterestedVideoListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_live_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_layout, "field 'rl_live_video_layout'", AutoRelativeLayout.class);
    // The menu is looked up and cast in two steps, and the id and description are repeated so that
    // a failed cast names the field.
    target.mDropDownMenu = Utils.castView(Utils.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.llNoneDataRoot =
        Utils.findRequiredViewAsType(source, R.id.ll_live_none_data_root, "field 'llNoneDataRoot'",
            AutoLinearLayout.class);
    target.IV_live_none_data_logo =
        Utils.findRequiredViewAsType(source, R.id.iv_live_none_data_logo, "field 'IV_live_none_data_logo'",
            ImageView.class);
    target.TV_live_none_data_tips =
            Utils.findRequiredViewAsType(source, R.id.tv_live_none_data_tips, "field 'TV_live_none_data_tips'",
                TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TCInterestedVideoListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_live_video_layout = null;
    target.mDropDownMenu = null;
    target.llNoneDataRoot = null;
    target.IV_live_none_data_logo = null;
    target.TV_live_none_data_tips = null;

  }
}
