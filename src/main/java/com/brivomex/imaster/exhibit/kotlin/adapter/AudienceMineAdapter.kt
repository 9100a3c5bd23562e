/*
 * Binds AudienceListData items into list_item_mine_audience rows: an avatar loaded through Glide
 * with a placeholder, plus name, company and rank texts. convert passes the nullable item straight
 * to bindAudience, which reads every field with safe calls, so a null item still goes through the
 * same steps.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.AudienceListData
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

class AudienceMineAdapter(data: List<AudienceListData>) : BaseQuickAdapter<AudienceListData, BaseViewHolder>(R.layout.list_item_mine_audience, data) {

    override fun convert(helper: BaseViewHolder, item: AudienceListData?) {
        bindAudience(helper, item)
    }

    protected fun bindAudience(helper: BaseViewHolder, data: AudienceListData?) {
        val normalView = helper.getView<ImageView>(R.id.iv_friend_audience_item_logo)
        // A new GlideCircleTransform is built on each bind, while EmployeeListAdapter shares one
        // instance; the same placeholder drawable serves both loading and error.
        Glide.with(mContext)
                .load(data?.headPortrait)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .crossFade()
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(GlideCircleTransform(App.getApp().applicationContext))
                .into(normalView)
        // The three texts come from psjName, psjComName and psjRank in that order.
        helper.setText(R.id.tv_friend_audience_item_name, data?.psjName)
                ?.setText(R.id.tv_friend_audience_item_corp, data?.psjComName)
                ?.setText(R.id.tv_friend_audience_item_title, data?.psjRank)
        helper.getView<View>(R.id.tv_session)
        val itemView = helper.itemView
    }

}
