/*
 * Binds ProductDetailResponse items into a grid row. Each bind sets the live badge, the text
 * fields and the cover visibility. It also sets the collection icon, the invite background and the
 * product image. Clicks on the chat, collection, invite and live views are only registered here
 * through addOnClickListener; the adapter's child-click listener, set by whoever owns the adapter,
 * receives them. The image is the first comma-separated entry of iconUrl, and scope together with
 * inPool decides whether that image or a restricted icon is shown.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse
import com.brivomex.imaster.exhibit.utils.AppFlags
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils

class ExhibitDetailMayLikeAdapter(data: List<ProductDetailResponse>) : BaseQuickAdapter<ProductDetailResponse, BaseViewHolder>(R.layout.list_item_main_exhibit_grid, data) {

    override fun convert(helper: BaseViewHolder, item: ProductDetailResponse?) {
        bindExhibit(helper, item)
    }

    protected fun bindExhibit(helper: BaseViewHolder, data: ProductDetailResponse?) {
        // Both the item and its liveState must be non-null: data?.liveState on a null item yields
        // null, and !! then throws. After this line data is treated as non-null.
        val tempNum = data?.liveState!!
        // The live badge needs two things: the product is live and the global AppFlags.hideLive
        // switch is off.
        helper.setVisible(R.id.ll_live, tempNum && !AppFlags.hideLive)
        val normalView = helper.getView<ImageView>(R.id.iv_main_exhibit_item_logo)
        // The page view count goes through Utils.formatNumber before display. The chained
        // addOnClickListener calls make the chat, collection, invite and live views report clicks
        // to the adapter.
        helper.setText(R.id.tv_main_exhibit_item_name, data.productName)
                ?.setText(R.id.tv_exhibit_item_pv, Utils.formatNumber(data.pageView))
                ?.setText(R.id.tv_main_exhibit_item_company, data.exhibitorName)
                ?.setText(R.id.tv_exhibition_hall, data.exhibitionFloor)
                ?.setText(R.id.tv_exhibitor_bth, data.exhibitionBoothNumber)
                ?.addOnClickListener(R.id.tv_item_im)?.addOnClickListener(R.id.ll_collection)
                ?.addOnClickListener(R.id.iv_item_invite)
                ?.addOnClickListener(R.id.ll_live)

        // TextUtils.isEmpty treats both null and "" as empty, so the cover is hidden in either
        // case.
        if (TextUtils.isEmpty(data.previewImageUrl)) {
            helper.getView<ImageView>(R.id.iv_cover).visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
        }

        // iconUrl must be non-null or !! throws.
        val url = data.iconUrl!!
        val firstUrl: String
        // Only the first listed image is used; for example "a.jpg,b.jpg" gives "a.jpg", and a URL
        // with no comma is used as is.
        if (url.contains(",")) {
            var array: Array<String>? = null
            // dropLastWhile strips trailing empty pieces, so "a.jpg,b.jpg," splits to ["a.jpg",
            // "b.jpg"].
            array = url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            firstUrl = array[0]
        } else {
            firstUrl = url
        }
        val collectionView = helper.getView<TextView>(R.id.iftv_collection)
        // Collected items show the filled icon in the theme color. Others show the outline icon in
        // the fixed color resource.
        if (data.isCollect) {
            collectionView.text = helper.itemView.context.getString(R.string.icon_mine_collection)
            collectionView.setTextColor(ThemeUtils.getThemeColor())
        } else {
            collectionView.text = helper.itemView.context.getString(R.string.icon_mine_collection_normal)
            collectionView.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.color6E7580))
        }
        // Invited items get a background in colorInvaild, and the rest get the theme background.
        // The background is set on every bind, so recycled rows do not keep a stale state.
        if (data.isInvite) {
            helper.getView<View>(R.id.iv_item_invite).background = ThemeUtils.createBackground(App.getApp(), ContextCompat.getColor(App.getApp(), R.color.colorInvaild))
        } else {
            helper.getView<View>(R.id.iv_item_invite).background = ThemeUtils.createThemeBackground(App.getApp())
        }
        val scope = data.scope
        // A null scope is handled the same way as any scope other than 1: firstUrl is loaded with
        // the default placeholder. The return ends the bind here.
        if (scope == null) {
            Glide.with(mContext).load(firstUrl).placeholder(R.drawable.zsxq_mrzp_img).error(R.drawable.zsxq_mrzp_img).into(normalView)
            return
        }
        when (scope) {
            // Scope 1 limits visibility. If inPool is false, the restricted icon is shown in place
            // of the product image. If inPool is true, the real image loads, but the restricted
            // icon still serves as placeholder and error image.
            1 -> {
                if (!data.inPool) {
                    Glide.with(mContext).load(R.drawable.exhibit_can_not_see_default_icon as Any).placeholder(R.drawable.exhibit_can_not_see_default_icon).error(R.drawable.exhibit_can_not_see_default_icon).into(normalView)
                } else {
                    Glide.with(mContext).load(firstUrl as Any).placeholder(R.drawable.exhibit_can_not_see_default_icon).error(R.drawable.exhibit_can_not_see_default_icon).into(normalView)
                }
            }
            else -> {
                Glide.with(mContext).load(firstUrl).placeholder(R.drawable.zsxq_mrzp_img).error(R.drawable.zsxq_mrzp_img).into(normalView)
            }
        }
    }

}
