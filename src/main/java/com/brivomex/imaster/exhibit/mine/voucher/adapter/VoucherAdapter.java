/*
 * Binds each voucher CardListData into a card_write_adapter row, showing its effective date, who
 * gave it, its usage state and artwork chosen by item type. convert casts the item and delegates
 * to bindCard, which works in three steps: the source label, then the text, colours, visibility
 * and click targets for the card state, then the item-type artwork. The source label and the
 * transfer button depend on whether UserHelper reports the current user as an audience member.
 * Taps on given_transfer, tv_immediate_use and use_recorded are registered as child clicks, so the
 * hosting screen receives them through the base adapter's child-click callback.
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

public class VoucherAdapter extends BaseQuickAdapter {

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
     * xx赠送
     */
    private String presentText = App.getAppContext().getResources().getString(R.string.present);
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
        // The cast throws ClassCastException if the data list holds anything other than
        // CardListData.
        bindCard(helper, (CardListData) item);
    }

    public VoucherAdapter() {
        super(R.layout.card_write_adapter);
    }

    protected void bindCard(BaseViewHolder helper, CardListData card) {
        // The effective date must be a numeric string, because Long.parseLong throws
        // NumberFormatException for null, empty or non-numeric values.
        helper.setText(R.id.tv_immediate_use_date,  DateUtils.formatDate(Long.parseLong(card.getCardEffectiveDate())));
        // 卡片 来源
        int giveSourse = card.getGiveSource();
        // For audience users, give source 1 shows the sponsor label. Otherwise a non-empty source
        // user is shown followed by presentText, so source user "A" gives "A" + presentText. With
        // no source user the label is cleared, so a recycled row does not keep the previous card's
        // giver. Non-audience users always see the sponsor label.
        if (audience) {
            final String sourceUser = card.getSourceUser();
            if (giveSourse == 1) {
                helper.setText(R.id.tv_company_card_write,sponsorPresentText);
            } else if (!TextUtils.isEmpty(sourceUser)){
                helper.setText(R.id.tv_company_card_write, card.getSourceUser() + presentText);
            } else {
                helper.setText(R.id.tv_company_card_write,"");
            }
        } else {
            helper.setText(R.id.tv_company_card_write, sponsorPresentText);
        }

        // State 1 shows the immediate-use label in the active colour and a count of "1", and hides
        // the usage-record link. In this library's setGone the boolean is the visible flag, so the
        // transfer button is hidden for audience users and shown for everyone else.
        if (card.getCardState() == 1) {
            helper.setText(R.id.tv_immediate_use, immediateUseText)
                    .setTextColor(R.id.tv_immediate_use,activeColor)
                    .setTextColor(R.id.tv_immediate_use_date,activeColor)
                    .setTextColor(R.id.given_transfer,activeColor)
                    .setText(R.id.tv_count, "1")
                    .setGone(R.id.use_recorded, false);

            if (audience) {
                helper.setGone(R.id.given_transfer, false);
            } else {
                helper.setGone(R.id.given_transfer, true);
            }
            // Only state 1 registers these two views as child-click targets, so a tap on them in
            // other states does not reach the host's child-click handler.
            helper.addOnClickListener(R.id.given_transfer).addOnClickListener(R.id.tv_immediate_use);
        } else if (card.getCardState() == 2) {
            // State 2 shows the been-used label in the inactive colour with a count of "0". It
            // hides the transfer button and shows the usage-record link, which becomes the only
            // child-click target here.
            helper.setText(R.id.tv_immediate_use, beenUsedText)
                    .setTextColor(R.id.tv_immediate_use, inactiveColor)
                    .setTextColor(R.id.tv_immediate_use_date,inactiveColor)
                    .setText(R.id.tv_count, "0");
            helper.setGone(R.id.given_transfer, false).setGone(R.id.use_recorded, true).addOnClickListener(R.id.use_recorded);
        } else if (card.getCardState() == 3) {
            // State 3 shows the expired label with a count of "0", hides both the transfer button
            // and the record link, and registers no click targets.
            helper.setText(R.id.tv_immediate_use, expiredText)
                    .setTextColor(R.id.tv_immediate_use,inactiveColor)
                    .setTextColor(R.id.tv_immediate_use_date,inactiveColor)
                    .setText(R.id.tv_count, "0");
            helper.setGone(R.id.given_transfer, false).setGone(R.id.use_recorded, false);
        } else if (card.getCardState() == 4) {
            // State 4 shows the to-be-used label in the inactive colour but keeps a count of "1".
            // The transfer button's visibility follows the same audience rule as state 1, but no
            // click targets are registered. Any state other than 1 to 4 changes nothing in this
            // block, so a recycled row keeps its earlier state.
            helper.setText(R.id.tv_immediate_use, toBeUsedText)
                    .setTextColor(R.id.tv_immediate_use,inactiveColor)
                    .setTextColor(R.id.tv_immediate_use_date,inactiveColor)
                    .setTextColor(R.id.given_transfer,inactiveColor)
                    .setText(R.id.tv_count, "1");
            if (audience) {
                helper.setGone(R.id.given_transfer, false);
            } else {
                helper.setGone(R.id.given_transfer, true);
            }
            helper.setGone(R.id.use_recorded, false);
        }

        // Type 0 uses the first drawable. Types 1 and 2 share the second drawable and differ only
        // in colour. Any other type leaves the row's previous artwork and colours in place.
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
