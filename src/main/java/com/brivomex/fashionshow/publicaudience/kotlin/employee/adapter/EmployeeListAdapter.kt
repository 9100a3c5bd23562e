/*
 * Binds employee items into list_item_employee rows, showing name, post, an indicator and an
 * avatar. convert hands each row to bindEmployee, which reads two pieces of adapter state: the
 * theme color captured once at construction and the hideIndicator flag set through
 * setIndicatorHidden. One transform object is created in init and reused for every avatar load
 * instead of being built per row.
 */
package com.brivomex.fashionshow.publicaudience.kotlin.employee.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

class EmployeeListAdapter(data: List<ReceptionDetailData.ListBean>?) : BaseQuickAdapter<ReceptionDetailData.ListBean, BaseViewHolder>(R.layout.list_item_employee, data) {

    /**
     * Read from the theme once, when the adapter is built; if it is null, the indicator keeps the
     * text color from the layout.
     */
    private var indicatorColor: Int? = ThemeUtils.getThemeColor()
    private var hideIndicator = false
    private var circleTransform: GlideCircleTransform?


    init {
        circleTransform = GlideCircleTransform(App.getApp().applicationContext)
    }

    override fun convert(helper: BaseViewHolder, item: ReceptionDetailData.ListBean?) {
        bindEmployee(helper, item)
    }

    /**
     * The flag is only read while a row binds, so rows already on screen keep their old indicator
     * visibility until they are bound again.
     */
    fun setIndicatorHidden(hidden: Boolean) {
        hideIndicator = hidden
    }

    protected fun bindEmployee(helper: BaseViewHolder, data: ReceptionDetailData.ListBean?) {
        // A null item sets nothing, so a recycled row keeps whatever the previous item left in its
        // views.
        if (data != null) {
            // Null name or post become empty strings, so a recycled row never shows the previous
            // item's text.
            helper.setText(R.id
                    .tv_item_employee_name,
                    data.name ?: "")
                    .setText(R.id.tv_item_employee_title,
                            data.post ?: "")
            indicatorColor?.let {
                helper.getView<TextView>(R.id.tv_item_employee_indicator).setTextColor(it)
            }
            helper.getView<TextView>(R.id.tv_item_employee_indicator).visibility =
                    if (hideIndicator) View.GONE else View.VISIBLE
            // The same placeholder covers both the loading and the failed state, and the shared
            // circleTransform is applied to the loaded image.
            Glide.with(mContext)
                    .load(data.headImage)
                    .placeholder(R.drawable.icon_user_circle_placeholder)
                    .crossFade()
                    .error(R.drawable.icon_user_circle_placeholder)
                    .transform(circleTransform)
                    .into(helper.getView<ImageView>(R.id.iv_item_employee_logo))
        }
    }
}
