/*
 * A three-column RecyclerView of function packages, built entirely from its constructor arguments.
 * At creation it makes its adapter over a private list, wires the callback into that adapter and
 * attaches a scroll listener. It then copies the given items into the list and notifies the
 * adapter.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListItemAdapter
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipCallback
import com.brivomex.imaster.exhibit.model.response.FunctionList

/**
 *类别View
 */
class CategoryView @JvmOverloads constructor(context: Context,
                                             mDate: List<FunctionList>,
                                             mListener:VipCallback,
                                             attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ChildRecyclerView(context, attrs, defStyleAttr) {

    private val dataList = ArrayList<FunctionList>()
    private val items = mDate
    private val listener = mListener
    private var adapter: PackageListItemAdapter? = null

    /**
     * Runs after the properties above are set, so items and listener are ready; the adapter must
     * exist before fillData notifies it.
     */
    init {

        initAdapter()
        initScrollListener()
        fillData()
    }

    private fun initAdapter() {

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        layoutManager = staggeredGridLayoutManager
        adapter = PackageListItemAdapter(dataList,"BOTTOM_DATE",context)
        adapter?.let {
            it.setListener(listener)
        }
        // setAdapter and getAdapter are called by name because the private adapter field hides
        // RecyclerView's adapter property inside this class.
        setAdapter(adapter)
    }

    private fun initScrollListener() {
        addOnScrollListener(ScrollListener())
    }

    private fun fillData() {

        dataList.addAll(items)
        getAdapter()?.notifyDataSetChanged()
    }


    class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }
}
