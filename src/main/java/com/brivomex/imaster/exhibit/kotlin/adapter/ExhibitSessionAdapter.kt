/*
 * Reuses ExhibitLinearV2Adapter's session binding with the collection layout, then strips the
 * page-view and bottom sections and takes over the live badge. The badge's visibility follows
 * AppFlags.hideLive and the item's live state. Clicking it opens the live stream through
 * AppConfig.openLive, using the liveId stored on the badge view.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.config.AppConfig
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit
import com.brivomex.imaster.exhibit.utils.AppFlags

class ExhibitSessionAdapter(data: List<HomeRecommendExhibit>?) : ExhibitLinearV2Adapter(R.layout.list_item_main_exhibit_collection, data) {
    override fun convert(helper: BaseViewHolder, item: HomeRecommendExhibit?) {
        bindSession(helper, item)
    }

    override fun bindSession(helper: BaseViewHolder, data: HomeRecommendExhibit?) {
        // The parent binds first, so the visibility changes below override whatever it set on the
        // same views.
        super.bindSession(helper, data)
        helper.getView<RelativeLayout>(R.id.rl_item_pv).visibility = View.GONE
        helper.getView<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE

        helper.setVisible(R.id.rl_bottom, false)
        // The badge shows only when the global hideLive switch is off and the item is live; data
        // must be non-null here.
        if (!AppFlags.hideLive) {
            helper.setVisible(R.id.ll_live, data!!.isLiveState)
        } else {
            helper.setVisible(R.id.ll_live, false)
        }

        // The id is stored in the view tag and rewritten on every bind, so a recycled row opens
        // the live stream of the item it currently shows.
        helper.getView<View>(R.id.ll_live).tag = data!!.liveId
        // The tag is cast to String and parsed with Integer.valueOf, e.g. "123" opens live 123. A
        // failed cast or parse is caught and printed, so the click does nothing.
        helper.getView<View>(R.id.ll_live).setOnClickListener { v ->
            try {
                val idStr = v.tag as String
                AppConfig.openLive(mContext, Integer.valueOf(idStr), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
