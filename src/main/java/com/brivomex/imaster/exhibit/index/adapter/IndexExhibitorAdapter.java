/*
 * Binds brand-exhibitor entries into rows of a BaseQuickAdapter list. convert casts each untyped
 * item to HomeBrandExhibitor and hands it to bindExhibitorItem, which fills the name, booth and
 * hall labels, sets the collect icon and loads the logo. Taps on the chat, collect and invite
 * views are not handled here; they go through the adapter's item-child click callback.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.StringUtils2;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.HomeBrandExhibitor;

import java.util.List;

public class IndexExhibitorAdapter extends BaseQuickAdapter {

    public IndexExhibitorAdapter(@Nullable List data) {
        super(R.layout.list_item_main_index_exhibitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list is raw, so an item that is not a HomeBrandExhibitor throws a ClassCastException
        // here.
        HomeBrandExhibitor mainNaviBanner = (HomeBrandExhibitor) item;
        bindExhibitorItem(helper, mainNaviBanner);

    }

    protected void bindExhibitorItem(BaseViewHolder helper, HomeBrandExhibitor item) {
        ImageView ivImage = helper.getView(R.id.iv_item_exhibitor_logo);
        // Booth and hall labels are built as "<localized label>: <value>", so a booth code of A12
        // shows as "<position label>: A12". The three addOnClickListener calls register those
        // child views for the item-child click callback.
        helper.setText(R.id.tv_item_exhibitor_name, item.getActorName())
                .setText(R.id.tv_item_exhibitor_number, mContext.getResources().getString(R.string.exhibitor_item_position) + ": " + item.getBthCode())
                .setText(R.id.tv_item_exhibitor_hall, mContext.getResources().getString(R.string.exhibitor_item_hall) + ": " + StringUtils2.toDisplayText(item.getPavilionCode()))
                .addOnClickListener(R.id.tv_item_im)
                .addOnClickListener(R.id.tv_item_collect)
                .addOnClickListener(R.id.iv_item_invite);
        TextView view = helper.getView(R.id.tv_item_collect);
        // Both branches set the drawable because rows are recycled, so a reused row always gets
        // the icon for its current collected state.
        if (item.isCollected()) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.zpxq_collectioned_icon, 0, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.zpxq_collection_icon, 0, 0);

        }

        // One drawable serves as the placeholder while loading and as the fallback when the logo
        // fails to load.
        Glide.with(mContext)
                .load(item.getIcon())
                .placeholder(R.drawable.mrzstx_img)
                .crossFade()
                .error(R.drawable.mrzstx_img)
                .into(ivImage);
    }
}
