/*
 * Shows each exhibit of a live as its name and an icon loaded by Glide, and passes item clicks to
 * the caller's OnClickListener with the row position.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.LiveProductListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播介绍里的展品图片，点击打开展品
 */
public class LiveExhibitImageAdapter extends BaseQuickAdapter<LiveProductListData, BaseViewHolder> {

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public LiveExhibitImageAdapter(List<LiveProductListData> data) {
        super(R.layout.item_live_exhibit_image, data);
    }

    /**
     * Each call replaces the adapter's single item click listener, so only the listener set last
     * receives clicks.
     */
    public void setOnClickListener(final OnClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> listener.onClick(view, position));
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveProductListData item) {
        helper.setText(R.id.tv_live_exhibit_name, item.getProductName());
        // none_data is shown while the icon loads.
        Glide.with(mContext).load(item.getIconUrl()).placeholder(R.drawable.none_data)
                .into((ImageView) helper.getView(R.id.iv_live_exhibit_image));
    }
}
