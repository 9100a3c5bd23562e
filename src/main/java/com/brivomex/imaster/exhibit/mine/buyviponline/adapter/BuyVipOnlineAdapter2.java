/*
 * Fills one order-detail card from the first order in its list: amount, title, period, icon,
 * content sub-list, pay method and status. Pay methods arrive separately through setPayMethods,
 * which builds the name array that the picker dialog uses and that turns the order's trade-type
 * code into a display name; until then the raw trade type is shown. The host registers an
 * ItemCheckListener that receives two kinds of value: 998 or 999 from the action button, depending
 * on its label, or the index of a method chosen in the picker. Order state "SIGNED" enables the
 * picker and the pay label, and trade type "OFFLINE" shows the bottom layout in place of the
 * action button.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.kotlin.widget.picker.dialog.PayMethodPicker;
import com.brivomex.imaster.exhibit.mine.buyviponline.callback.ItemCheckListener;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersContentBean;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds the order detail view. Only position 0 is ever filled in.
 */
public class BuyVipOnlineAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, string lookups and as the owner of the pay-method picker dialog.
     */
    private Context mContext;
    private ItemCheckListener mItemClickListener;

    /**
     * Private copy of the orders; getItemCount reports all of them, but binding reads index 0
     * only.
     */
    private List<IncrementOrMembersListBean> mOrders = new ArrayList<>();
    /**
     * Kept for code-to-name lookup in getPayMethodName, while mPayMethodNames feeds the picker.
     */
    private List<PayMethodBean> mPayMethods = new ArrayList<>();
    /**
     * Stays null until setPayMethods gets a non-null list; binding checks for null to decide
     * whether to translate the trade type.
     */
    private String[] mPayMethodNames = null;

    private LayoutInflater mInflater;

    /**
     * A null list gives an empty adapter with zero items, so nothing is bound until setData is
     * called.
     */
    public BuyVipOnlineAdapter2(Context context, @Nullable List<IncrementOrMembersListBean> data) {
        if (data != null) {
            this.mOrders.addAll(data);
        }
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The name array is built in list order, so picker index i matches payMethods.get(i).
     * notifyItemChanged(0) rebinds the card so the pay label is translated once the names exist.
     */
    public void setPayMethods(List<PayMethodBean> payMethods) {
        if (payMethods == null) {
            return;
        }
        this.mPayMethods.addAll(payMethods);
        mPayMethodNames = new String[payMethods.size()];
        for (int i = 0; i < payMethods.size(); i++) {
            mPayMethodNames[i] = payMethods.get(i).getName();
        }
        notifyItemChanged(0);
    }

    /**
     * Replaces all orders and refreshes the whole list, because the order count may change.
     */
    public void setData(List<IncrementOrMembersListBean> data) {
        // data must be non-null, because addAll throws on null.
        mOrders.clear();
        mOrders.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false, because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_order_details, parent, false);
        BuyVipOnlineViewHolder viewHolder = new BuyVipOnlineViewHolder(view, mContext);
        // Must run before any setContent call, because it creates the content adapter that
        // setContent fills; it runs once per holder.
        viewHolder.initContent();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The paid amount is turned into a string first; the same formatted text fills both
            // the top amount and the detail amount.
            SpannableString spannableString = com.brivomex.imaster.exhibit.utils.MoneyFormatter.format(String.valueOf(mOrders.get(position).getAmountPaid()));
            ((BuyVipOnlineViewHolder) holder).tvOrderAmount.setText(spannableString);
            ((BuyVipOnlineViewHolder) holder).tvAmount.setText(spannableString);
            ((BuyVipOnlineViewHolder) holder).tvTitle.setText(mOrders.get(position).getFunctionPackageName());
            ((BuyVipOnlineViewHolder) holder).tvPeriod.setText(getPeriodText(mOrders.get(position)));
            // Loads asynchronously, so the icon may appear after the rest of the card.
            Glide.with(mContext)
                    .load(mOrders.get(position).getMembershipIcon())
                    .crossFade()
                    .into(((BuyVipOnlineViewHolder) holder).ivVipLogo);
            ((BuyVipOnlineViewHolder) holder).setContent(mOrders.get(position).getContent());

            //支付方式 ----------------------------------------------------------------------
            ((BuyVipOnlineViewHolder) holder).btnAction.setOnClickListener(new View.OnClickListener() {
                // The label is compared with vipTopay, which binding sets only for SIGNED orders.
                // A SIGNED order therefore reports 998 and any other state reports 999.
                @Override
                public void onClick(View v) {
                    // Without a listener the click is dropped.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemChecked(((BuyVipOnlineViewHolder) holder).btnAction.getText().toString().equals(App
                                .getInstance().getString(R.string.vipTopay)) ? 998 : 999);
                    }
                }
            });
            ((BuyVipOnlineViewHolder) holder).tvPayMethod.setTextColor(Color.parseColor(mOrders.get(position).getOrderState().toUpperCase().equals("SIGNED") ? "#424242" : "#A9AFB8"));
            // Order state is upper-cased first, so "signed" matches too, and it must be non-null.
            // The else branch clears the listener so that a reused holder does not keep the picker
            // from a SIGNED order.
            if (mOrders.get(position).getOrderState().toUpperCase().equals("SIGNED"))
                ((BuyVipOnlineViewHolder) holder).tvPayMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current label is passed as the preselected entry, and the picker
                        // lists mPayMethodNames.
                        PayMethodPicker.show(mContext, mPayMethodNames, ((BuyVipOnlineViewHolder) holder).tvPayMethod.getText().toString(), new com.brivomex.imaster.baselib.listener.OnDialogItemClickListener() {
                            @Override
                            public void onItemClick(Dialog dialog, String content) {
                                ((BuyVipOnlineViewHolder) holder).tvPayMethod.setText(content);
                                // The index comes from the name array; a label not found there
                                // gives -1.
                                if (mItemClickListener != null) {
                                    mItemClickListener.onItemChecked(getPayMethodIndex(content));
                                }
                                ((BuyVipOnlineViewHolder) holder).bottomLayout.setVisibility(content.equals(mContext
                                        .getString(R.string.buy_vip_online_pay_type_offline_transfer)) ? View.VISIBLE : View.GONE);
                                ((BuyVipOnlineViewHolder) holder).btnAction.setVisibility(content.equals(mContext
                                        .getString(R.string.buy_vip_online_pay_type_offline_transfer)) ? View.GONE : View.VISIBLE);
                            }
                        });

                    }
                });
            else
                ((BuyVipOnlineViewHolder) holder).tvPayMethod.setOnClickListener(null);
            ((BuyVipOnlineViewHolder) holder).tvPayMethod.setText(mPayMethodNames != null ? getPayMethodName(mOrders.get(position).getTradeType()) : mOrders.get(position).getTradeType());

            //待付款状态--------------------------------------------------------------------
            ((BuyVipOnlineViewHolder) holder).tvOrderStatus.setText(getStatusText(mOrders.get(position).getOrderState()));
            ((BuyVipOnlineViewHolder) holder).btnAction.setText(mOrders.get(position).getOrderState().toUpperCase().equals("SIGNED") ? App.getInstance().getString(R.string.vipTopay) : App.getInstance().getString(R.string.vipBuyAgain));
            //线下转账方式 ----------------------------------------------------------------------------------------
            ((BuyVipOnlineViewHolder) holder).bottomLayout.setVisibility(mOrders.get(position).getTradeType().toUpperCase().equals("OFFLINE") ? View.VISIBLE : View.GONE);
            ((BuyVipOnlineViewHolder) holder).btnAction.setVisibility(mOrders.get(position).getTradeType().toUpperCase().equals("OFFLINE") ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A single view type, so every row reuses the same holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Non-static, so it can read the adapter's members; it holds every view of the order-detail
     * layout plus a nested content list.
     */
    public class BuyVipOnlineViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created in initContent; setContent would throw if called first.
         */
        private BuyVipOnlineContentAdapter mContentAdapter;
        private LinearLayoutManager mLayoutManager;
        private Context mContext;

        ImageView ivVipLogo;
        public TextView tvOrderAmount, tvOrderStatus, btnAction, tvTitle, tvPeriod, tvAmount, tvPayMethod;
        RecyclerView rvContent;
        public TextView tvBillTelephone, tvAccountName, tvAccountNum, tvLineNumberTitle, tvLineNumber, tvRemittanceId;
        AutoLinearLayout bottomLayout;

        /**
         * Looks up every view once, so binding only sets values.
         */
        public BuyVipOnlineViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            tvOrderAmount = (TextView) itemView.findViewById(R.id.tv_order_details_top_money);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_details_top_status);
            btnAction = (TextView) itemView.findViewById(R.id.tv_order_details_top_click);
            tvBillTelephone = (TextView) itemView.findViewById(R.id.tv_order_details_billTelephone);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_order_details_title);
            ivVipLogo = (ImageView) itemView.findViewById(R.id.iv_order_details_vip_logo);
            tvPeriod = (TextView) itemView.findViewById(R.id.tv_vip_order_details_time);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_order_details_money);
            tvPayMethod = (TextView) itemView.findViewById(R.id.tv_order_details_payment_method_type);
            tvAccountName = itemView.findViewById(R.id.tv_order_details_bottom_account_name);
            tvAccountNum = itemView.findViewById(R.id.tv_order_details_bottom_account_num);
            tvLineNumberTitle = itemView.findViewById(R.id.tv_order_details_bottom_line_number_title);
            tvLineNumber = itemView.findViewById(R.id.tv_order_details_bottom_line_number);
            tvRemittanceId = itemView.findViewById(R.id.tv_order_details_bottom_remittance_id);
            bottomLayout = (AutoLinearLayout) itemView.findViewById(R.id.all_order_details_bottom);
            rvContent = (RecyclerView) itemView.findViewById(R.id.rv_vip_order_details_content_list);
        }

        /**
         * The content adapter starts with no data. The bill telephone is set here once per holder,
         * with an empty value when the config info is null.
         */
        public void initContent() {
            mContentAdapter = new BuyVipOnlineContentAdapter(null);
            mLayoutManager = new LinearLayoutManager(mContext);
            rvContent.setLayoutManager(mLayoutManager);
            // Fixed size lets the nested list skip re-measuring itself when its items change.
            rvContent.setHasFixedSize(true);
            rvContent.setAdapter(mContentAdapter);
            tvBillTelephone.setText(String.format(mContext.getString(R.string.buy_vip_online_billTelephone), AppConfig.getConfigInfo() == null ? "" : AppConfig.getConfigInfo().getBillTelephone()));
        }

        /**
         * Replaces the content items and redraws the whole nested list.
         */
        public void setContent(List<IncrementOrMembersContentBean> content) {
            mContentAdapter.setNewData(content);
            mContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Click handlers read this field when clicked, so a listener set after binding still takes
     * effect.
     */
    public void setOnItemClickListener(ItemCheckListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    /**
     * The state is upper-cased before matching, so "paid" gives the Paid text. Unknown states fall
     * back to the same waiting-for-payment text as SIGNED. A null state throws.
     */
    private String getStatusText(String state) {
        switch (state.toUpperCase()) {
            case "SIGNED":
                return App.getInstance().getString(R.string.vipWaitingforpayment);
            case "PAID":
                return App.getInstance().getString(R.string.Paid);
            case "CANCELLED":
                return mContext.getString(R.string.viporderCancelled);
            case "REFUNDED":
                return mContext.getString(R.string.viporderRefunded);
            case "EXPIRED":
                return mContext.getString(R.string.viporderExpired);
            case "ABORT":
                return mContext.getString(R.string.viporiderForcedTermination);
            default:
                return App.getInstance().getString(R.string.vipWaitingforpayment);
        }
    }

    /**
     * Returns the name of the first method whose code equals the given one exactly, with case
     * counting. With no match it falls back to the first loaded method, or to the given code when
     * no methods are loaded.
     */
    private String getPayMethodName(String method) {
        // Example: with methods A→X and B→Y, "B" gives Y, while "b" finds no match and falls back
        // to X.
        for (PayMethodBean temp : mPayMethods) {
            if (temp.getCode().equals(method)) {
                return temp.getName();
            }
        }
        return mPayMethods.isEmpty() ? method : mPayMethods.get(0).getName();
    }

    // The names keep the server's order, so they are searched linearly
    private int getPayMethodIndex(String method) {
        // indexOf uses equals and returns the first matching position, or -1.
        return Arrays.asList(mPayMethodNames).indexOf(method);
    }

    /**
     * For PAID orders the text is prefix + begin time + "-" + end time. For other states it is
     * prefix + cycle number + "/" + unit name, e.g. a cycle number of 12 gives prefix + "12/" +
     * the unit's name.
     */
    private String getPeriodText(IncrementOrMembersListBean data) {
        if (data.getOrderState().toUpperCase().equals("PAID")) {
            return new StringBuffer().append(mContext.getString(R.string.mine_vip_text_effective_period))
                    .append(data.getPackageBeginTime())
                    .append("-")
                    .append(data.getPackageEndTime())
                    .toString();
        } else {
            return new StringBuffer().append(mContext.getString(R.string.mine_vip_text_effective_period))
                    .append(data.getCycleNumber())
                    .append("/")
                    .append(DateUtils.getCycleUnitName(data.getCycleUnit()))
                    .toString();
        }
    }

}
