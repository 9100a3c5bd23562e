/*
 * Shows one VIP content section: a title, a tips line, a three-column grid of function packages
 * and a buy-tips bar. The grid and its adapter are built once when the holder is created, over a
 * list the holder owns. Each bind call refills that list from a VipContentBean and notifies the
 * adapter, so no new adapter is made. Both the adapter and the buy-tips text report to the same
 * VipCallback.
 */
package com.brivomex.imaster.exhibit.mine.VIP.bottom

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListItemAdapter
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipCallback
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.model.response.FunctionList
import com.zhy.autolayout.AutoLinearLayout

class VipContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    val titleView: TextView = itemView.findViewById(R.id.item_tv_vip_content_title) as TextView
    val tipsView: TextView = itemView.findViewById(R.id.item_tv_vip_content_tips) as TextView
    val buyTipsView: TextView = itemView.findViewById(R.id.item_tv_vip_content_buy_tips) as TextView
    val buyTipsLayout: AutoLinearLayout = itemView.findViewById(R.id.item_ll_vip_content_buy_tips) as AutoLinearLayout
    val listView: ChildRecyclerView = itemView.findViewById(R.id.item_rv_vip_content_list) as ChildRecyclerView
    /**
     * Handed to the adapter in setupList and refilled in place by bind; the field itself is never
     * reassigned.
     */
    private val functions: ArrayList<FunctionList> = ArrayList()
    private var adapter: PackageListItemAdapter? = null

    init {
        setupList()
    }

    private fun setupList() {
        // Three columns laid out top to bottom; setHasFixedSize tells RecyclerView that changes in
        // the adapter's contents do not change the list's own size.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        listView.setHasFixedSize(true)
        listView.layoutManager = staggeredGridLayoutManager
        adapter = PackageListItemAdapter(functions, "CONTENT_DATE", itemView.context)
        listView.adapter = adapter
    }

    fun bind(obj: Any, mListener: VipCallback) {
        if (obj is VipContentBean) {
            titleView.text = obj.title
            tipsView.text = obj.title_tips
            // The buy-tips bar appears only when there is nothing to list: a null or empty package
            // list shows it, and one or more packages hide it.
            if(obj.functionPackageList!=null && obj.functionPackageList.size!=0){
                buyTipsLayout.visibility = View.GONE
            }else{
                buyTipsLayout.visibility = View.VISIBLE
            }
            functions.clear()
            obj.functionPackageList?.let { functions.addAll(it) }
            adapter?.setListener(mListener)
            listView.adapter?.notifyDataSetChanged()

            buyTipsView.setOnClickListener{
                mListener.onCodeInput("toPKList")
            }
        }

    }
}
