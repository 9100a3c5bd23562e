/*
 * Binds exhibitor entries to list rows: each row shows the name, a hall-and-booth label, a
 * circle-cropped logo, an optional VIP badge and a live indicator whose click opens the live
 * session. A string resource, two config flags and the circle transform are fetched once at
 * construction and shared by all rows. setShowVip changes the flag read during binding, so it only
 * affects rows bound after the call. convert hands each row to bindItem.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.config.AppConfig
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData
import com.brivomex.imaster.exhibit.utils.AppFlags
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

class ExhibitorMineAdapter(data: List<ExhibitorListData>?) : BaseQuickAdapter<ExhibitorListData, BaseViewHolder>(R.layout.list_item_mine_exhibitor, data) {
    private var positionText: String?
    private var primaryConfig: Boolean?
    private var secondaryConfig: Boolean?
    private var circleTransform: GlideCircleTransform

    private var showVip: Boolean? = false

    init {
        positionText = App.getApp()?.resources?.getString(R.string.exhibitor_item_position)
        primaryConfig = AppConfig.getPrimaryConfig()
        secondaryConfig = AppConfig.getSecondaryConfig()
        // One transform instance is reused by every logo load instead of being built per row.
        circleTransform = GlideCircleTransform(App.getApp().applicationContext)
    }

    fun setShowVip(show: Boolean) {
        showVip = show
    }

    override fun convert(holder: BaseViewHolder, item: ExhibitorListData?) {
        bindItem(holder, item)
    }

    protected fun bindItem(helper: BaseViewHolder, data: ExhibitorListData?) {
        val bottomSpaceView = helper.getView<View>(R.id.tv_item_bottom_space)

        // 最后一项显示底部留白
        if (helper.adapterPosition == getData().size - 1) {
            bottomSpaceView?.visibility = View.VISIBLE
        } else {
            // Hidden explicitly because a recycled view may come from the former last row.
            bottomSpaceView?.visibility = View.GONE
        }

        val logoUrl = data?.atrLogo
        val zsName = data?.atrName
        val emberUrl = data?.emberUrl
        val position = data?.pavilionCode
        val bthcode = data?.bthCode


        // 展商名称和展位号
        val position_vip = helper.setText(R.id.tv_zsname_vip, zsName)
        position_vip?.setText(R.id.tv_zhanweihao_vip, joinNames(position, bthcode))

        // 展商logo
        Glide.with(mContext).load(logoUrl)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .crossFade().error(R.drawable.icon_user_circle_placeholder)
                .transform(*arrayOf<BitmapTransformation>(circleTransform))
                .into(helper.getView<View>(R.id.img_logo_vip) as ImageView)

        //vip
        if (showVip!!) {
            Glide.with(mContext).load(emberUrl).crossFade().into(helper.getView<View>(R.id.iv_vip) as ImageView)
        } else {
            // Clearing the pending load and the drawable keeps a recycled row from showing, or
            // later receiving, a badge from an earlier item.
            val vipView = helper.getView<View>(R.id.iv_vip) as ImageView
            Glide.clear(vipView)
            vipView.setImageDrawable(null)
        }

        //直播标识
        if (!AppFlags.liveDisabled) {
            if (data!!.isLiveState) {
                helper.setVisible(R.id.ll_live, true)
            } else {
                helper.setVisible(R.id.ll_live, false)
            }
        } else {
            helper.setVisible(R.id.ll_live, false)
        }

        //跳转
        helper.getView<View>(R.id.ll_live).apply { this.tag = data!!.liveId }
        helper.getView<View>(R.id.ll_live).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val liveStr = v.tag
                try {
                    AppConfig.openLive(mContext, Integer.valueOf(liveStr as String), false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

    }

    /**
     * Returns "first second" when both are non-empty, the second alone when only the first is
     * empty, and the first otherwise; if both are null or empty it returns "". Example: null and
     * "B12" gives "B12".
     */
    private fun joinNames(firstName: String?, secondName: String?): String? {
        var result = firstName
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
            result = "$firstName $secondName"
        } else if (TextUtils.isEmpty(firstName)) {
            result = if (!TextUtils.isEmpty(secondName)) secondName else ""
        }
        return result
    }
}
