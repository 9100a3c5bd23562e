/*
 * Shows each user who wants to see a live as a round avatar, loaded by Glide from the record's
 * head image URL.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.LiveWantSeeListData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 想看的人的头像（没有头像的显示默认头像）
 */
public class WantSeeUserAdapter extends BaseQuickAdapter<LiveWantSeeListData, BaseViewHolder> {

    public WantSeeUserAdapter(List<LiveWantSeeListData> data) {
        super(R.layout.item_live_want_see_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveWantSeeListData item) {
        // The placeholder shows while loading and, through error, again when the load fails, and
        // GlideCircleTransform crops the image round.
        Glide.with(mContext).load(item.getHeadImgUrl()).placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder).transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_live_want_see_user));
    }
}
