package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersContentBean;
import com.brivomex.imaster.exhibit.mine.buyviponline.callback.ItemCheckListener;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

/**
 * Shows one package's content items as a name plus a limit per cycle. A tap on any row only
 * notifies itemListener, which the parent adapter sets.
 */
public class BuyVipOnlineContentAdapter extends BaseQuickAdapter<IncrementOrMembersContentBean, BaseViewHolder> {

    private ItemCheckListener itemListener;

    /**
     * The list is untyped, so its elements must be IncrementOrMembersContentBean or convert fails
     * when casting them.
     */
    public BuyVipOnlineContentAdapter(@Nullable List data) {
        super(R.layout.item_buy_vip_online_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncrementOrMembersContentBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, IncrementOrMembersContentBean item) {
        holder.setText(R.id.item_tv_buy_vip_online_content_title, item.getName())
                .setText(R.id.item_tv_buy_vip_online_content_num, new StringBuffer().append(item.getCycleLimit()).append("/").append(DateUtils.getCycleUnitText(item.getCycleUnit())));
        View viewById = holder.getView(R.id.arl_item_buy_vip_content);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is always 0; listeners in the parent adapters ignore it and use
                    // their own row position.
                    itemListener.onItemChecked(0);
                }
            }
        });
    }

    public void setItemListener(ItemCheckListener listener) {
        this.itemListener = listener;
    }
}
