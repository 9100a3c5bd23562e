/*
 * Shows an exhibitor's labels and detail rows on one page, or an empty view when there are
 * neither. onCreateView inflates the layout and caches its child views, and onViewCreated then
 * builds the page from whatever lists are held at that point. The first time the fragment becomes
 * visible, setUserVisibleHint reads details and labels from the host ExhibitorDetailActivity and
 * passes them to setData, which stores them and builds the page again. All labels go into one
 * TagFlowLayout row through InfoTagAdapter, and each detail becomes an ExhibitorDetailText row.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.EFBaseFragment
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo
import com.brivomex.imaster.baselib.utils.CollectionUtils
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.view.flowlayout.TagFlowLayout

class ExhibitorDetailBasicInfoFragment : EFBaseFragment() {
    private var mRootView: View? = null
    private var infoRootView: AutoLinearLayout? = null
    private var mEmptyView: AutoLinearLayout? = null
    private var mTagTitle: TextView? = null
    private var mInfoTitle: TextView? = null
    private var mTagRootView: AutoLinearLayout? = null
    private var mDetails: List<ExhibitorDetailInfo>? = null
    private var mLables: List<String>? = null
    /**
     * Set after the first visible hint so that the host activity is read at most once for each
     * fragment instance.
     */
    private var isLoad: Boolean = false

    override fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.exhibitor_detail_basic_info_fragment, container, false)
        // These fields stay null until this runs, so every later view update uses ?. and does
        // nothing if it comes earlier.
        infoRootView = mRootView?.findViewById(R.id.info_root_view) as AutoLinearLayout?
        mEmptyView = mRootView?.findViewById(R.id.index_exhibitor_empty_view_root) as AutoLinearLayout?
        mInfoTitle = mRootView?.findViewById(R.id.tv_title_exhibitor_info) as TextView?
        mTagTitle = mRootView?.findViewById(R.id.tv_title_exhibitor_tag) as TextView?
        mTagRootView = mRootView?.findViewById(R.id.tag_root_view) as AutoLinearLayout?

        return mRootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds with the lists held so far, which are still null unless setData has already run.
        initViewData()
    }

    private fun initViewData() {
        // Hands the root view to the host's pager at position 1, and only when the host is
        // ExhibitorDetailActivity.
        if (mContext != null && mContext is ExhibitorDetailActivity) {
            (mContext as ExhibitorDetailActivity).getViewPager().setObjectForPosition(mRootView, 1)
        }
        // The empty view appears only when both lists are empty; otherwise each section's title is
        // shown or hidden by its own list.
        if (CollectionUtils.isEmpty(mDetails) && CollectionUtils.isEmpty(mLables)) {
            mTagTitle?.visibility = View.GONE
            mInfoTitle?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
        } else {
            mEmptyView?.visibility = View.GONE
            if (!CollectionUtils.isEmpty(mLables)) {
                mTagTitle?.visibility = View.VISIBLE
                // All labels go into a single row, not one row per label.
                showLabelItem(mTagRootView, mLables)
            } else {
                mTagTitle?.visibility = View.GONE
            }
            if (!CollectionUtils.isEmpty(mDetails)) {
                mInfoTitle?.visibility = View.VISIBLE
                // Adds one ExhibitorDetailText per detail to infoRootView, in list order; for
                // example, three details give three rows.
                for (detail in mDetails!!) {
                    val view = ExhibitorDetailText(mContext)
                    view.setExhibitorData(detail, mContext)
                    infoRootView?.addView(view)
                }
            } else {
                mInfoTitle?.visibility = View.GONE
            }
        }
    }

    /**
     * Entry point used by getActivityData: it replaces both lists and builds the page again at
     * once.
     */
    fun setData(details: List<ExhibitorDetailInfo>, allLabels: List<String>) {
        mDetails = details
        mLables = allLabels
        initViewData()
    }

    private fun showLabelItem(rootView: ViewGroup?, lables: List<String>?) {
        if (!CollectionUtils.isEmpty(lables)) {
            //添加标签整体布局
            val item = LayoutInflater.from(activity).inflate(R.layout.item_exhibitor_detail_label_h, null)
            val name = item.findViewById(R.id.tv_item_label_name) as TextView
            val tag = item.findViewById(R.id.tag_item_label_tag) as TagFlowLayout

            //设置每组标签
            name.visibility = View.GONE
            showLabel(lables!!, tag)
            rootView?.addView(item)
        }
    }

    /**
     * 设置标签
     */
    private fun showLabel(labelList: List<String>, tagFlowLayout: TagFlowLayout) {
        val mInflater = LayoutInflater.from(activity)
        // The same list is passed both as the adapter's own list and as the TagAdapter data that
        // the tags are drawn from.
        tagFlowLayout.adapter = InfoTagAdapter(mInflater, tagFlowLayout, labelList, labelList)
        tagFlowLayout.setClickable(false)
    }

    /**
     * Loading waits until the pager first shows this page, and later visibility changes skip it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isLoad && isVisibleToUser) {
            getActivityData()
            isLoad = true
        }
    }

    private fun getActivityData() {
        // If the host is not ExhibitorDetailActivity, nothing is set, but setUserVisibleHint still
        // marks the data as loaded.
        if (mContext is ExhibitorDetailActivity) {
            val detailActivity = mContext as ExhibitorDetailActivity
            val details = detailActivity.details
            val lables = detailActivity.labels
            setData(details, lables)
        }
    }
}
