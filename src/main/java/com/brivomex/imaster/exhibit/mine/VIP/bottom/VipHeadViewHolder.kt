/*
 * Fills the header of the VIP page from a VipHeadBean: membership and exhibitor names, a round
 * avatar and a grade badge loaded with Glide, and the package expiry date. The upgrade and renewal
 * buttons each report a fixed label string to the VipCallback passed to bind. Each bind replaces
 * any click listeners set by an earlier bind. Objects of any other type are ignored, leaving the
 * views as they were.
 */
package com.brivomex.imaster.exhibit.mine.VIP.bottom

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipCallback
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform
import com.brivomex.imaster.exhibit.utils.DateUtils

class VipHeadViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
    val membershipNameView:TextView = itemView.findViewById(R.id.tv_mine_vip_membershipname) as TextView
    val gradeView:ImageView = itemView.findViewById(R.id.tv_mine_vip_grade) as ImageView
    val exhibitorNameView:TextView = itemView.findViewById(R.id.tv_mine_vip_exhibitorname) as TextView
    val timeView:TextView = itemView.findViewById(R.id.tv_mine_vip_time) as TextView
    val avatarView:ImageView = itemView.findViewById(R.id.iv_mine_vip_avatar) as ImageView
    val upgradeView: TextView = itemView.findViewById(R.id.tv_mine_vip_upgrade) as TextView
    val renewalView: TextView = itemView.findViewById(R.id.tv_mine_vip_renewal) as TextView

    fun bind(obj: Any, mListener: VipCallback) {
        if (obj is VipHeadBean) {
            membershipNameView.text = obj.membershipName
            exhibitorNameView.text = obj.exhibitorName
            // The avatar is cropped to a circle, and the same placeholder drawable is shown while
            // it loads and when the load fails.
            Glide.with(itemView.context).load(obj.logoImage).transform(GlideCircleTransform(itemView.context))
                    .placeholder(R.drawable.icon_user_circle_placeholder).error(R.drawable.icon_user_circle_placeholder)
                    .crossFade().into(avatarView)

            Glide.with(itemView.context).load(obj.membershipMarkImage).crossFade().into(gradeView)

            // When an end time is present, the date and the renewal button are made visible. The
            // end time is a numeric string turned into a Long before DateUtils formats it, and the
            // text is prefixed with the expiry label from resources.
            if(obj.packageEndTime!=null && !TextUtils.isEmpty(obj.packageEndTime)){
                timeView.visibility = View.VISIBLE
                renewalView.visibility = View.VISIBLE
                val resString = App.getAppContext().getString(R.string.mine_vip_text_date_of_expiry)
                timeView.text = resString + DateUtils.formatDate(obj.packageEndTime.toLong())
            }
            upgradeView.setOnClickListener {
                mListener.onCodeInput("我的VIP页面升级权益按钮")
            }
            renewalView.setOnClickListener {
                mListener.onCodeInput("我的VIP页面我要续费按钮")
            }
        }
    }
}
