/*
 * Fills the six view fields of TCReVideoListFragment from a root view and clears them again. The
 * constructor looks up each id as the field's declared type and fails if the view is missing or of
 * another type; unbind nulls every field and the stored target, so a second unbind throws
 * IllegalStateException.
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

public class TCReVideoListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private TCReVideoListFragment target;

    @UiThread
    public TCReVideoListFragment_ViewBinding(TCReVideoListFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the view is missing or has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_live_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_layout, "field 'rl_live_video_layout'", AutoRelativeLayout.class);
        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
        target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_live_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
        target.IV_live_none_data_logo = Utils.findRequiredViewAsType(source, R.id.iv_live_none_data_logo, "field 'IV_live_none_data_logo'", ImageView.class);
        target.TV_live_none_data_tips = Utils.findRequiredViewAsType(source, R.id.tv_live_none_data_tips, "field 'TV_live_none_data_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TCReVideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the fragment is already detached from this binding when
        // its views are dropped.
        this.target = null;

        target.mRecyclerView = null;
        target.rl_live_video_layout = null;
        target.mDropDownMenu = null;
        target.llNoneDataRoot = null;
        target.IV_live_none_data_logo = null;
        target.TV_live_none_data_tips = null;
    }
}
