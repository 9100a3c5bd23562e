/*
 * Binds each CardListData row of a transfer-record list into item_transfer_record_layout. convert
 * casts every item to CardListData and passes it to bindCard. bindCard fills in the share date,
 * tag and name, sets a fixed unusable status label and a count of "0", then picks the card artwork
 * and title and count colours from the item type. The label strings and colours are read from the
 * application resources once, when the adapter object is constructed.
 */
package com.brivomex.imaster.exhibit.mine.voucher.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.response.CardListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

public class TransferRecordAdapter extends BaseQuickAdapter {

    /**
     * 是否是参观商
     */
    private boolean audience = UserHelper.getInstance().isAudience();

    /**
     * 立即使用
     */
    private String immediateUseText = App.getAppContext().getResources().getString(R.string.immediate_use);
    /**
     * 已过期
     */
    private String expiredText = App.getAppContext().getResources().getString(R.string.expired);
    /**
     * 已使用
     */
    private String beenUsedText = App.getAppContext().getResources().getString(R.string.been_used);
    /**
     * 待使用
     */
    private String toBeUsedText = App.getAppContext().getResources().getString(R.string.to_be_used);
    /**
     * 转增给
     */
    private String givenToText = App.getAppContext().getResources().getString(R.string.given_to);
    /**
     * 待领取
     */
    private String toReceiveText = App.getAppContext().getResources().getString(R.string.to_receive);
    private String haveToReceiveText = App.getAppContext().getResources().getString(R.string.Have_to_receive);
    /**
     * 主办方赠送
     */
    private String sponsorPresentText = App.getAppContext().getResources().getString(R.string.sponsor_present);

    /**
     * 不可用
     */
    private String unusableText = App.getAppContext().getResources().getString(R.string.unusable);
    /**
     * 激活颜色
     */
    private int activeColor=App.getAppContext().getResources().getColor(R.color.color_27dace);
    /**
     * 失效颜色
     */
    private int inactiveColor=App.getAppContext().getResources().getColor(R.color.colorc7c7c7);

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter has no type parameter, so this cast throws ClassCastException if the
        // data list holds anything other than CardListData.
        bindCard(helper, (CardListData) item);
    }

    public TransferRecordAdapter() {
        // Every row inflates this layout, and bindCard looks up all of its view ids inside it.
        super(R.layout.item_transfer_record_layout);
    }

    protected void bindCard(BaseViewHolder helper, CardListData card) {
        // A null or empty share date leaves the date text blank. Any other value goes through
        // Long.parseLong, so a non-numeric date throws NumberFormatException. In this adapter the
        // status text is always the unusable label and the count is always "0", whatever the
        // card's state.
        helper.setText(R.id.tv_immediate_use_date, !TextUtils.isEmpty(card.getShareDate()) ? DateUtils.formatDate(Long.parseLong(card.getShareDate())) : "")
                .setText(R.id.tv_transfer_account, card.getTag())
                .setText(R.id.tv_transfer_name, card.getName())
                .setText(R.id.tv_immediate_use, unusableText)
                .setText(R.id.tv_count, "0");


        // Type 0 uses the first card drawable with its own colour. Types 1 and 2 share the second
        // drawable and differ only in colour. Any other type changes neither the background nor
        // the colours, so a recycled row keeps whatever the previous binding set.
        if (card.getItemtype() == 0) {
            helper.setBackgroundRes(R.id.im_card_write, R.drawable.icon_card_write_xone)
                    .setTextColor(R.id.tv_en_card_write_title, Color.parseColor("#E60138"))
                    .setTextColor(R.id.tv_cn_card_write_title, Color.parseColor("#E60138"))
                    .setTextColor(R.id.tv_count, Color.parseColor("#E60138"));

        } else if (card.getItemtype() == 1) {
            helper.setBackgroundRes(R.id.im_card_write, R.drawable.icon_card_write_xtwo)
                    .setTextColor(R.id.tv_en_card_write_title, Color.parseColor("#FFA027"))
                    .setTextColor(R.id.tv_cn_card_write_title, Color.parseColor("#FFA027"))
                    .setTextColor(R.id.tv_count, Color.parseColor("#FFA027"));

        } else if (card.getItemtype() == 2) {
            helper.setBackgroundRes(R.id.im_card_write, R.drawable.icon_card_write_xtwo)
                    .setTextColor(R.id.tv_en_card_write_title, Color.parseColor("#3385FF"))
                    .setTextColor(R.id.tv_cn_card_write_title, Color.parseColor("#3385FF"))
                    .setTextColor(R.id.tv_count, Color.parseColor("#3385FF"));

        }
    }

}
