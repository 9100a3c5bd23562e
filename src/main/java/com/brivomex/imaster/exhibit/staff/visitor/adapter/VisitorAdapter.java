/*
 * Binds each VisitorListData to a list_item_visitor row: the avatar through Glide, the collect
 * icon chosen by the collected flag, the name, the company and the invite text chosen by the
 * invite flag. The adapter only registers child click ids. What each tap does is decided by
 * whoever listens for item child clicks on this adapter.
 */
package com.brivomex.imaster.exhibit.staff.visitor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;

import java.util.List;

/**
 * 观众列表adapter: a visitor with the row's actions (invite, chat, call, add to the customer pool,
 * collect). The match-degree label is left out of search results, which are not matched by tags.
 */
public class VisitorAdapter extends BaseQuickAdapter<VisitorListData, BaseViewHolder> {

    private boolean mFromSearch;

    public VisitorAdapter(Context context, List<VisitorListData> data) {
        super(R.layout.list_item_visitor, data);
        // mContext is inherited from BaseQuickAdapter. Setting it here makes the given context
        // available to convert for Glide and string lookups.
        mContext = context;
    }

    /**
     * Rows that are already bound keep their label visibility until they are rebound, so changing
     * this flag needs a list refresh to show.
     */
    public void setFromSearch(boolean fromSearch) {
        mFromSearch = fromSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorListData item) {
        // The placeholder and the error image are both the default avatar, so a missing or failing
        // address still shows an icon.
        Glide.with(mContext)
                .load(item.getHeadPortrait())
                .placeholder(R.drawable.mrtx_icon)
                .error(R.drawable.mrtx_icon)
                .into((ImageView) helper.getView(R.id.iv_visitor_item_avatar));
        ((ImageView) helper.getView(R.id.iv_visitor_item_collect)).setImageResource(item.getCollected()
                ? R.drawable.zpxq_collectioned_icon : R.drawable.zpxq_collection_icon);
        // setGone takes a visible flag: the third label shows only outside search, and the chat
        // button shows only when disableIm is false.
        helper.setText(R.id.tv_visitor_item_name, item.getVisitorName())
                .setText(R.id.tv_visitor_item_company, item.getCorporateName())
                .setText(R.id.tv_exhibitor_item_invite, mContext.getString(item.isInvite() ? R.string.visitor_item_invited : R.string.visitor_item_invite))
                .setGone(R.id.tv_third_label, !mFromSearch)
                .setGone(R.id.ll_exhibitor_item_im, !item.disableIm())
                .addOnClickListener(R.id.ll_exhibitor_item_invite)
                .addOnClickListener(R.id.ll_exhibitor_item_im)
                .addOnClickListener(R.id.tv_exhibitor_item_call)
                .addOnClickListener(R.id.ll_exhibitor_item_client_pool)
                .addOnClickListener(R.id.rl_collection)
                .addOnClickListener(R.id.tv_third_label);
    }
}
