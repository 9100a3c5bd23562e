/*
 * Lists VIP orders, each with its logo, order type, status, validity text, price and content
 * items, plus one action button per row. The button label depends on the order state: SIGNED
 * orders show the pay label and all other orders show buy-again. onOrderButtonClick then chooses
 * the action by comparing that label text. Buy-again opens BuyVipOnlineActivity, while the pay
 * button, a tap on the row and a tap on a content item open VipOrderDetailsActivity for the order.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.buyviponline.callback.ItemCheckListener;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.VipOrderDetailsActivity;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;

import java.util.List;

public class OrderVipListAdapter extends BaseQuickAdapter<IncrementOrMembersListBean, BaseViewHolder> {

    private Context context;
    private BuyVipOnlineContentAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    public OrderVipListAdapter(Context context, @Nullable List<IncrementOrMembersListBean> data) {
        super(R.layout.item_order_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IncrementOrMembersListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, IncrementOrMembersListBean item) {
        ImageView imageVipImage = holder.getView(R.id.item_iv_order_vip_logo);
        Glide.with(context)
                .load(item.getMembershipIcon())
                .crossFade()
                .into(imageVipImage);
        holder.setText(R.id.item_tv_order_vip_title, item.getFunctionPackageName())
                .setText(R.id.item_tv_order_title, item.getOrderType() == 0 ? context.getString(R.string.buy_vip_online_package) : context.getString(R.string.buy_vip_online_value_added))
                .setText(R.id.item_tv_order_status, getStatusText(item.getOrderState()))
                .setText(R.id.item_tv_order_vip_content_time, getTimeText(item))
                .setText(R.id.tv_order_vip_click,item.getOrderState().equalsIgnoreCase("SIGNED") ?  App.getInstance().getString(R.string.vipTopay) : App.getInstance().getString(R.string.vipBuyAgain) )
                .setText(R.id.item_tv_order_vip_online_money, MoneyFormatter.format(String.valueOf(item.getAmountPaid())));

        RecyclerView buyVipContentList = holder.getView(R.id.item_rv_order_vip_content_list);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Each bind builds a fresh nested adapter, so the mAdapter and linearLayoutManager fields
        // keep only the last row's instances.
        mAdapter = new BuyVipOnlineContentAdapter(item.getContent());
        buyVipContentList.setLayoutManager(linearLayoutManager);
        buyVipContentList.setHasFixedSize(true);
        buyVipContentList.setAdapter(mAdapter);

        TextView buttonView = holder.getView(R.id.tv_order_vip_click);
        mAdapter.setItemListener(new ItemCheckListener() {
            @Override
            public void onItemChecked(int position) {
                // A tap on any content item opens the details page for this whole order, not for
                // the item.
                VipOrderDetailsActivity.start(context, item, "OrderVipListActivity", item.getId());
            }
        });
        holder.getView(R.id.tv_order_vip_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label read back at click time is the one set in bindItem, so it stands for
                // the order state.
                onOrderButtonClick(buttonView.getText().toString(),item);
            }
        });
        holder.getView(R.id.item_all_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipOrderDetailsActivity.start(context, item, "OrderVipListActivity", item.getId());
            }
        });
    }

    private void onOrderButtonClick(String titleText, IncrementOrMembersListBean item) {
        // Only the buy-again label starts a new purchase; the pay label and any other text open
        // the order details.
        if(TextUtils.equals(titleText, App.getInstance().getString(R.string.vipBuyAgain))){
            // When the context is no longer usable, the tap is dropped and no activity is started.
            if (ContextStateChecker.isInvalid(context)) {
                return;
            }
            Intent intent = new Intent(context, BuyVipOnlineActivity.class);
            // The extra is empty for order type 0 and "valueAdded" for any other type.
            intent.putExtra("buyVipOnlineTag", item.getOrderType() == 0 ? "" : "valueAdded");
            context.startActivity(intent);
        }else {
            VipOrderDetailsActivity.start(context, item, "OrderVipListActivity", item.getId());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String getTimeText(IncrementOrMembersListBean item){
        // A PAID order shows its actual start and end times, such as the begin time, a dash, then
        // the end time; every other state shows the cycle, such as 3/month for a cycle number of
        // 3.
        if (item.getOrderState().toUpperCase().equals("PAID")) {
            return new StringBuffer().append(context.getString(R.string.mine_vip_text_effective_period)).append(item.getPackageBeginTime()).append("-").append(item.getPackageEndTime()).toString();
        } else {
            return new StringBuffer().append(context.getString(R.string.mine_vip_text_effective_period)).append(item.getCycleNumber()).append("/").append( DateUtils.getCycleUnitText(item.getCycleUnit())).toString();
        }
    }

    private String getStatusText(String status){
        String type;
        // The status is matched in upper case, so "paid" and "PAID" give the same text; any
        // unknown status is shown as waiting for payment, the same as SIGNED.
        switch (status.toUpperCase()){
            case "SIGNED":type = context.getString(R.string.viporderWaitingForpayment);break;
            case "PAID":type = App.getInstance().getString(R.string.Paid);break;
            case "CANCELLED":type = context.getString(R.string.viporderCancelled);break;
            case "REFUNDED":type = context.getString(R.string.viporderRefunded);break;
            case "EXPIRED":type = context.getString(R.string.viporderExpired);break;
            case "ABORT":type = context.getString(R.string.viporiderForcedTermination);break;
            default:type = context.getString(R.string.viporderWaitingForpayment);break;
        }
        return type;
    }
}
