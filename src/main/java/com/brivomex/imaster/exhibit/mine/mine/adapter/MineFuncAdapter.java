/*
 * Renders each MineFunctionModel as a list row that shows its title and an icon loaded from a URL.
 */
package com.brivomex.imaster.exhibit.mine.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.model.MineFunctionModel;

public class MineFuncAdapter extends BaseQuickAdapter<MineFunctionModel, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MineFunctionModel item) {
        // convertItem is protected, so a subclass can change how rows are bound by overriding it.
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, MineFunctionModel item) {
        helper.setText(R.id.tv_item_name, item.getTitle());
        ImageView ivLogo = helper.getView(R.id.iv_item_logo);
        // Glide shows the default function icon while the image loads, and again if loading fails.
        Glide.with(mContext)
                .load(item.getIconUrl())
                .placeholder(R.drawable.ic_fun_default)
                .crossFade()
                .error(R.drawable.ic_fun_default)
                .into(ivLogo);
    }

    /**
     * The constructor is protected, so instances come from subclasses or from code in the same
     * package; a layout id of 0 is passed to BaseQuickAdapter.
     */
    protected MineFuncAdapter() {
        super(0);
    }
}
