/*
 * Shows exhibitor labels in named groups, or an empty view when no groups are given. Each Pair
 * holds a group name and its labels and becomes one titled TagFlowLayout row, styled by
 * LabelTagAdapter and appended to tagRootView. setData fills the page, and onViewCreated only
 * registers the root view with the host activity's pager. setUserVisibleHint calls getActivityData
 * once, on the first visible hint.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivomex.imaster.baselib.utils.CollectionUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.EFBaseFragment
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.view.flowlayout.TagFlowLayout

class ExhibitorDetailLabelFragment : EFBaseFragment() {
    private var mRootView: View? = null
    private var tagRootView: AutoLinearLayout? = null
    private var mEmptyView: AutoLinearLayout? = null
    /**
     * Guards getActivityData so it runs only on the first visible hint.
     */
    private var isLoad: Boolean = false

    override fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.exhibitor_detail_label_fragment, container, false)
        // The ?. calls in setData depend on these fields, so they do nothing before the view is
        // created.
        tagRootView = mRootView?.findViewById(R.id.tag_root_view) as AutoLinearLayout?
        mEmptyView = mRootView?.findViewById(R.id.index_exhibitor_empty_view_root) as AutoLinearLayout?

        return mRootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
    }
    private fun initViewData() {
        // Hands the root view to the host's pager at position 1, and only when the host is
        // ExhibitorDetailActivity.
        if (mContext != null && mContext is ExhibitorDetailActivity) {
            (mContext as ExhibitorDetailActivity).getViewPager().setObjectForPosition(mRootView, 1)
        }
    }

    fun setData(allLabels: List<Pair<String,List<String>>>?) {
        // An empty list hides the group container and shows the empty view; a non-empty one does
        // the reverse and then adds the rows.
        if(CollectionUtils.isEmpty(allLabels)){
            tagRootView?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
        }else{
            tagRootView?.visibility = View.VISIBLE
            mEmptyView?.visibility = View.GONE
            showLabelItem(tagRootView, allLabels)
        }
    }

    private fun showLabelItem(rootView: ViewGroup?, lables: List<Pair<String,List<String>>>?) {
        if (!CollectionUtils.isEmpty(lables)) {
            // One row per pair, in list order; for example, Pair("Products", ["A", "B"]) gives a
            // row titled Products with two tags.
            for (lable in lables!!) {
                //添加标签整体布局
                val item = LayoutInflater.from(activity).inflate(R.layout.item_exhibitor_detail_label_h, null)
                val name = item.findViewById(R.id.tv_item_label_name) as TextView
                val tag = item.findViewById(R.id.tag_item_label_tag) as TagFlowLayout
                //设置每组标签名称
                name.text = lable.first
                //设置每组标签
                val labelList = lable.second
                showLabel(labelList, tag)
                rootView?.addView(item)
            }
        }
    }

    /**
     * 设置标签
     */
    private fun showLabel(labelList: List<String>, tagFlowLayout: TagFlowLayout) {
        val mInflater = LayoutInflater.from(activity)
        // Uses the plain LabelTagAdapter style, and the same list serves as both its list and its
        // TagAdapter data.
        tagFlowLayout.adapter = LabelTagAdapter(mInflater, tagFlowLayout, labelList, labelList)
        tagFlowLayout.setClickable(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isLoad && isVisibleToUser) {
            getActivityData()
            isLoad = true
        }
    }

    private fun getActivityData() {
        if (mContext is ExhibitorDetailActivity) {
            val detailActivity = mContext as ExhibitorDetailActivity
        }
    }
}
