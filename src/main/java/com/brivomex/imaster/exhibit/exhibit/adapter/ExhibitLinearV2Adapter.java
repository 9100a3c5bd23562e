/*
 * Fills each exhibit row from a HomeRecommendExhibit: text fields, a live badge, the collect icon
 * and colour, the invite button background and the picture. Clicks on the collect, invite and chat
 * views are registered as child clicks, so the owning screen handles them through the adapter's
 * child-click listener. The binding lives in one static method that the grid adapter calls too,
 * and subclasses can replace it by overriding bindSession.
 */
package com.brivomex.imaster.exhibit.exhibit.adapter;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Exhibit rows of the list mode: picture, name, exhibitor, hall and booth, page views, and the
 * collect, invite and chat actions. A restricted exhibit (scope 1) that is not in the user's pool
 * shows the can-not-see picture instead of its own.
 */
public class ExhibitLinearV2Adapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {

    /**
     * Uses the list-row layout; the two-argument form lets a subclass supply another layout with
     * the same view ids.
     */
    public ExhibitLinearV2Adapter(List<HomeRecommendExhibit> data) {
        this(R.layout.list_item_main_exhibit, data);
    }

    public ExhibitLinearV2Adapter(@LayoutRes int layoutResId, List<HomeRecommendExhibit> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        bindSession(helper, item);
    }

    /**
     * Hook for subclasses; the default goes straight to the shared static binder.
     */
    protected void bindSession(BaseViewHolder helper, HomeRecommendExhibit data) {
        bindExhibit(mContext, helper, data);
    }

    /**
     * Static and package-visible so the grid adapter can bind with its own context; it reads only
     * the item and writes only the holder's views.
     */
    static void bindExhibit(android.content.Context context, BaseViewHolder helper, HomeRecommendExhibit data) {
        helper.setText(R.id.tv_main_exhibit_item_name, data.getProductName())
                .setText(R.id.tv_main_exhibit_item_company, data.getExhibitorName())
                .setText(R.id.tv_exhibition_hall, data.getExhibitionFloor())
                .setText(R.id.tv_exhibitor_bth, data.getExhibitionBoothNumber())
                .setText(R.id.tv_exhibit_item_pv, String.valueOf(data.getPageView()))
                .addOnClickListener(R.id.rl_collection)
                .addOnClickListener(R.id.iv_item_invite)
                .addOnClickListener(R.id.tv_item_im);
        // The live badge needs both the item's live state and the hideLive flag to be off.
        helper.setVisible(R.id.ll_live, data.isLiveState() && !AppFlags.hideLive);
        TextView collection = helper.getView(R.id.iftv_collection);
        // Collected items get the filled icon in the theme colour, others the outline icon in
        // grey; both branches set text and colour because rows are recycled.
        if (data.getCollected()) {
            collection.setText(context.getString(R.string.icon_mine_collection));
            collection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            collection.setText(context.getString(R.string.icon_mine_collection_normal));
            collection.setTextColor(ContextCompat.getColor(context, R.color.color6E7580));
        }
        // An item already invited gets the inactive-coloured background, otherwise the theme
        // background.
        if (data.isInvite()) {
            helper.getView(R.id.iv_item_invite).setBackground(ThemeUtils.createBackground(context, ContextCompat.getColor(context, R.color.colorInvaild)));
        } else {
            helper.getView(R.id.iv_item_invite).setBackground(ThemeUtils.createThemeBackground(context));
        }
        ImageView logo = helper.getView(R.id.iv_main_exhibit_item_logo);
        // The placeholder picture applies only when scope is 1 and the item is not in the pool;
        // any other scope loads the item's own picture.
        if (data.getScope() == 1 && !data.getInPool()) {
            Glide.with(context).load(R.drawable.exhibit_can_not_see_default_icon).into(logo);
        } else {
            Glide.with(context).load(firstUrl(data.getIconUrl()))
                    .placeholder(R.drawable.zsxq_mrzp_img).error(R.drawable.zsxq_mrzp_img).into(logo);
        }
    }

    /**
     * The first of several comma-separated picture addresses.
     */
    static String firstUrl(String url) {
        // Null or empty input is returned unchanged, so Glide receives the same null or empty
        // value.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // For "a.jpg,b.jpg" the comma is at index 5 and "a.jpg" is returned; with no comma the
        // whole string is.
        int comma = url.indexOf(',');
        return comma < 0 ? url : url.substring(0, comma);
    }
}
