/*
 * Binds each ImageOrVideoModel in the strip: the play mark shows only for videos, and every item,
 * video or not, loads its getAtrImageUrl through Glide.
 */
package com.brivomex.imaster.exhibit.exhibitor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ImageOrVideoModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The exhibitor's pictures and videos in a horizontal strip; a video shows its play mark.
 */
public class ImageOrVideoAdapter extends BaseQuickAdapter<ImageOrVideoModel, BaseViewHolder> {

    private final Context context;

    public ImageOrVideoAdapter(Context context, List<ImageOrVideoModel> data) {
        super(R.layout.item_exhibitor_image_or_video, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageOrVideoModel item) {
        helper.setGone(R.id.iv_item_video_play, item.isVideo());
        ImageView image = helper.getView(R.id.iv_item_image);
        // zsxq_mrzp_img stays in place while the image loads and replaces it if the load fails.
        Glide.with(context).load(item.getAtrImageUrl())
                .placeholder(R.drawable.zsxq_mrzp_img).error(R.drawable.zsxq_mrzp_img).into(image);
    }
}
