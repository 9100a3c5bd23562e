/*
 * Renders news entries as rows: convert casts each item to NewsData, and bindNewsItem sets the
 * title, the formatted time and the cover image.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NewsData;

import java.util.List;

public class IndexNewsAdapter extends BaseQuickAdapter {

    public IndexNewsAdapter(@Nullable List data) {
        super(R.layout.list_item_main_index_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list is raw, so an item that is not a NewsData throws a ClassCastException here.
        NewsData mainNaviBanner = (NewsData) item;
        bindNewsItem(helper, mainNaviBanner);

    }

    protected void bindNewsItem(BaseViewHolder helper, NewsData item) {
        helper.setText(R.id.tv_item_index_news_title, item.getTitle());
        helper.setText(R.id.tv_item_index_news_time, item.getFormatTime());
        ImageView ivImage = helper.getView(R.id.iv_item_index_news_bg);

        // One banner drawable serves as both placeholder and error image, so a row whose cover
        // cannot be loaded still shows an image.
        Glide.with(mContext)
                .load(item.getCoverIcon())
                .placeholder(R.drawable.sy_zhttbanner_img)
                .error(R.drawable.sy_zhttbanner_img)
                .into(ivImage);
    }

}
