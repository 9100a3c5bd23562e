/*
 * Drives the VIP screen's RecyclerView from a mixed list of head, content and bottom beans.
 * getItemViewType maps each bean's class to a view type, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder passes the item and the current VipCallback to that
 * holder. The bottom holder is kept when it is created, so getChildRecyclerView can return its
 * selected child list.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean
import com.brivomex.imaster.exhibit.mine.VIP.bottom.VipBottomViewHolder as VipCategoryHolder
import com.brivomex.imaster.exhibit.mine.VIP.bottom.VipContentViewHolder
import com.brivomex.imaster.exhibit.mine.VIP.bottom.VipHeadViewHolder
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipCallback
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView

class VipAdapter(private val dataSet: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEAD = 0
        const val TYPE_ITEM = 1
        const val TYPE_BOTTOM = 2
    }

    /**
     * Any item of another class falls back to the head type and is bound by the head holder.
     */
    override fun getItemViewType(position: Int): Int =
            when (dataSet[position]) {
                is VipHeadBean -> TYPE_HEAD
                is VipContentBean -> TYPE_ITEM
                is VipBottomBean -> TYPE_BOTTOM
                else -> TYPE_HEAD
            }

    /**
     * Holds the last bottom holder created. It is null until a bottom row has been created.
     */
    private var categoryHolder: VipCategoryHolder? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when(i){
            TYPE_HEAD -> VipHeadViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_vip_top_card, viewGroup, false))
            TYPE_ITEM -> VipContentViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_vip_content_list, viewGroup, false))
            TYPE_BOTTOM -> {
                val inflate = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_vip_item_category, viewGroup, false)
                val holder = VipCategoryHolder(inflate)
                categoryHolder = holder

                return holder
            }
            else -> VipHeadViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_vip_top_card, viewGroup, false))
        }
    }

    override fun getItemCount() = dataSet.size

    /**
     * Each holder gets the callback that is current at bind time. A callback set later reaches
     * only rows bound after that.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when(holder){
            is VipHeadViewHolder -> holder.bind(dataSet[i], vipCallback)
            is VipContentViewHolder -> holder.bind(dataSet[i], vipCallback)
            is VipCategoryHolder -> holder.bind(dataSet[i], vipCallback)
        }
    }

    /**
     * A no-op default, so binding before setVipCallback needs no null check.
     */
    private var vipCallback: VipCallback = EmptyVipCallback()

    fun setVipCallback(vipCallback: VipCallback)
    {
        this.vipCallback = vipCallback
    }

    /**
     * Returns null until the bottom row's holder exists.
     */
    fun getChildRecyclerView(): ChildRecyclerView? = categoryHolder?.getSelectedView()

    private class EmptyVipCallback : VipCallback {
        override fun onSendCode() {
        }
        override fun onCodeInput(code: String) {
        }
        override fun onCancel() {
        }
    }
}
