/*
 * Binds exhibit cells into the grid item layout while reusing the list adapter's binding, so both
 * display modes behave alike.
 */
package com.brivomex.imaster.exhibit.exhibit.adapter;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The same exhibit cells as the list mode, laid out for the two-column grid.
 */
public class ExhibitGridV2Adapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {

    public ExhibitGridV2Adapter(List<HomeRecommendExhibit> data) {
        super(R.layout.list_item_exhibit_grid_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        // The shared binder looks up fixed view ids, so the grid layout must contain every one of
        // them.
        ExhibitLinearV2Adapter.bindExhibit(mContext, helper, item);
    }
}
