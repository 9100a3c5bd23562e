/*
 * Lists VIP packages as rows that each carry a radio button, and lets one of them be selected.
 * Every bound row builds a nested BuyVipOnlineContentAdapter for the package's content items. Taps
 * on the radio button, on the whole row and on any nested content item all pass the row's layout
 * position to selectListener. The owner then calls updateChecked to move the check flag within the
 * shared data list and refresh the two affected rows.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.mine.buyviponline.callback.ItemCheckListener;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;

import java.util.List;

public class BuyVipOnlineAdapter extends BaseQuickAdapter<IncrementOrMembersListBean, BaseViewHolder> {

    private BuyVipOnlineContentAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ItemCheckListener selectListener;
    /**
     * Starts at -1 and is only overwritten by updateChecked.
     */
    private int checkedPosition = -1;
    /**
     * Holds the same list that is passed to the base adapter, so check flags changed here are the
     * ones convert sees on rebind.
     */
    private List<IncrementOrMembersListBean> mData;
    private Context mContext;

    public BuyVipOnlineAdapter(Context context, @Nullable List<IncrementOrMembersListBean> data) {
        super(R.layout.item_buy_vip_online_list, data);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IncrementOrMembersListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, IncrementOrMembersListBean item) {
        ImageView imageVipImage = holder.getView(R.id.item_iv_buy_vip_online_vip_logo);
        RadioButton radioButtonView = holder.getView(R.id.item_rb_buy_vip_online_check);

        Glide.with(mContext)
                .load(item.getMembershipIcon())
                .crossFade()
                .into(imageVipImage);
        holder.setText(R.id.item_tv_buy_vip_online_title, item.getFunctionPackageName())
                .setText(R.id.item_tv_vip_content_title, new StringBuffer().append(mContext.getString(R.string.mine_vip_text_effective_period))
                        .append(item.getCycleNumber()).append("/").append(DateUtils.getCycleUnitText(item.getCycleUnit())))
                .setText(R.id.item_tv_buy_vip_online_money, MoneyFormatter.format(String.valueOf(item.getAmountPaid())));

        RecyclerView buyVipContentList = holder.getView(R.id.item_rv_vip_content_list);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // A new nested adapter is created on every bind, so the fields mAdapter and
        // linearLayoutManager only ever refer to the last row bound.
        mAdapter = new BuyVipOnlineContentAdapter(item.getContent());
        buyVipContentList.setLayoutManager(linearLayoutManager);
        buyVipContentList.setHasFixedSize(true);
        buyVipContentList.setAdapter(mAdapter);
        // The radio state comes only from the item's check flag; the button's own toggle is
        // overwritten whenever the row is rebound.
        radioButtonView.setChecked(item.getCheck());

        mAdapter.setItemListener(new ItemCheckListener() {
            @Override
            public void onItemChecked(int position) {
                // The nested adapter always reports position 0, so the outer row position is sent
                // in its place.
                selectListener.onItemChecked(holder.getLayoutPosition());
            }
        });
        radioButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectListener is called without a null check, so setSelectListener has to be
                // called before rows can be tapped.
                selectListener.onItemChecked(holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.all_item_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onItemChecked(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * clickId is the previously checked index and layoutPosition the new one, and both must be
     * valid indexes into mData. For example, with 0 checked and row 2 tapped, item 0 is unchecked,
     * item 2 is checked, and rows 0 and 2 are rebound. If both indexes are the same, the item is
     * cleared and then set again, so it stays checked.
     */
    public void updateChecked(int clickId, int layoutPosition) {
        checkedPosition = clickId;
        mData.get(checkedPosition).setCheck(false);
        mData.get(layoutPosition).setCheck(true);
        notifyItemChanged(checkedPosition);
        notifyItemChanged(layoutPosition);
    }

    public void setSelectListener(ItemCheckListener listener) {
        this.selectListener = listener;
    }
}
