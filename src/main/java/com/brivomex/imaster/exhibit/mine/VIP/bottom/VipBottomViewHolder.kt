/*
 * Binds a VipBottomBean into a tabbed pager with one CategoryView page per entry, sizes the
 * section from the current page's item count, and sets the text on a buy button. bind builds the
 * pages, installs the adapter, links the tabs and then calls updateTabLayout for the chosen page.
 * The page-change listener later repeats that call for each new page. updateTabLayout reads
 * vipBean and selectedIndex from the last successful bind, and the buy button reports its choice
 * through the VipCallback passed to bind.
 */
package com.brivomex.imaster.exhibit.mine.VIP.bottom

import android.graphics.Color
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.bumptech.glide.Glide
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.mine.VIP.adapter.ViewListPagerAdapter
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipCallback
import com.brivomex.imaster.exhibit.mine.VIP.view.CategoryView
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.liu.languagelib.LanguageUtils
import com.zhy.autolayout.AutoLinearLayout

class VipBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tabLayout: XTabLayout = itemView.findViewById(R.id.item_vip_bottom_tabs) as XTabLayout
    private val viewPager: ViewPager = itemView.findViewById(R.id.item_vip_bottom_viewPager) as ViewPager
    private val tabContainer: AutoLinearLayout = itemView.findViewById(R.id.item_vip_bottom_ll) as AutoLinearLayout
    private val buyTextView: TextView = itemView.findViewById(R.id.item_tv_vip_level_buy) as TextView
    private val noDataLayout: AutoLinearLayout = itemView.findViewById(R.id.item_ll_none_data_root) as AutoLinearLayout
    private val noDataIcon: ImageView = itemView.findViewById(R.id.item_iv_none_data_icon) as ImageView

    /**
     * One page per vipBootemInfo entry, in the same order, so a pager position is also an index
     * into vipBootemInfo.
     */
    val pageViews = ArrayList<ChildRecyclerView>()
    /**
     * Holds the index of the entry flagged as the member's level, or the pager's page when none is
     * flagged; it is cleared at the start of each bind.
     */
    private var selectedIndex: Int? = null
    /**
     * Stays set from the last non-empty bind, because an empty bind returns before replacing it.
     */
    private var vipBean: VipBottomBean? = null
    private var listener: VipCallback? = null
    /**
     * Updated on every page change, and by bind to the page the pager is about to keep.
     */
    private var selectedView: ChildRecyclerView? = null
    /**
     * Only createTabView sets these, so they point at the custom view of the member's tab, if one
     * was made.
     */
    private var tabTitleView: TextView?= null
    private var tabIconView: ImageView?= null

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The guard stops a page event that arrives while the list is empty from indexing
                // into it.
                if (pageViews.isNotEmpty()) {
                    selectedView = pageViews[position]
                    updateTabLayout(position)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * 根据可购买权益项高度计算开通VIP模块高度
     */
    fun updateTabLayout(position: Int) {

        // Zeroes the heights and hides the button first, so a page that skips the member branch
        // does not keep old values.
        viewPager.layoutParams.height = 0
        buyTextView.visibility = View.GONE

        tabContainer.layoutParams.height = 0
        // Total height is one extra 110dp row plus one 110dp row per started group of three items.
        // For example, 4 items give ceil(4/3.0) = 2, so (1 + 2) × 110dp = 330dp.
        var calculateBuyHeight = (1 + Math.ceil(vipBean?.vipBootemInfo?.get(position)?.functionList?.size!! / 3.0 )) *(ClickUtils.dp2px(itemView.context, 110F).toDouble())

        //绘制未开通页面逻辑
        if(selectedIndex != null) {
            // Later checks override earlier ones. If the last entry has the same level as the
            // member's entry, the highest-level text wins over renew or upgrade.
            var content = ""
            if (vipBean!!.vipBootemInfo!![position]?.membershiplevel == vipBean!!.vipBootemInfo!![selectedIndex!!]?.membershiplevel){
                content = App.getApp().getString(R.string.mine_vip_text_renew)
            }
            if (vipBean!!.vipBootemInfo!![position]?.membershiplevel == vipBean!!.vipBootemInfo!![selectedIndex!!]?.membershiplevel
                    && vipBean!!.vipBootemInfo!![position]?.membershiplevel == vipBean!!.vipBootemInfo!![0]?.membershiplevel){
                content = App.getApp().getString(R.string.mine_vip_text_renew)
            }
            if (vipBean!!.vipBootemInfo!![position]?.membershiplevel!! > vipBean!!.vipBootemInfo!![selectedIndex!!]?.membershiplevel!!
            ){
                content = App.getApp().getString(R.string.mine_vip_text_upgrade_rights)
            }
            if (vipBean!!.vipBootemInfo!![vipBean!!.vipBootemInfo!!.size-1]?.membershiplevel == vipBean!!.vipBootemInfo!![selectedIndex!!]?.membershiplevel){
                content = App.getApp().getString(R.string.mine_vip_highest_level)
            }

            buyTextView.text = content
            // Darkens the member's tab title while its page is shown and greys it on any other
            // page.
            if (selectedIndex != null && position == selectedIndex){
                tabTitleView?.setTextColor(Color.parseColor("#0F1826"))
            }else{
                tabTitleView?.setTextColor(Color.parseColor("#6E7580"))
            }

            // Shows the button only for levels at or above the member's own, and adds 85dp to the
            // section for it.
            if (vipBean!!.vipBootemInfo!![position]?.membershiplevel!! >= vipBean!!.vipBootemInfo!![selectedIndex!!]?.membershiplevel!!){
                buyTextView.visibility = View.VISIBLE
                calculateBuyHeight += ClickUtils.dp2px(itemView.context, 85F)
            }
        }


        // Uses the pager's own height without the extra row. For 4 items this is 2 × 110dp.
        val calculateContainerHeight = Math.ceil(vipBean?.vipBootemInfo?.get(position)?.functionList?.size!! / 3.0 ) *(ClickUtils.dp2px(itemView.context, 110F).toDouble())
        val params = viewPager.layoutParams

        params.height = calculateContainerHeight.toInt()
        tabContainer.layoutParams.height = calculateBuyHeight.toInt()
    }

    fun bind(obj: Any, mListener: VipCallback) {
        // Other types are ignored. A null or empty vipBootemInfo shows the empty state instead, and tapping
        // its icon reports onCancel.
        if (obj is VipBottomBean) {
            // Clears the state from the previous bind before the empty check, so the empty state
            // also starts with no selection.
            pageViews.clear()
            selectedIndex = null
            noDataLayout.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
            viewPager.visibility = View.VISIBLE
            if (obj.vipBootemInfo == null || obj.vipBootemInfo!!.isEmpty()) {
                noDataLayout.visibility = View.VISIBLE
                tabLayout.visibility = View.GONE
                viewPager.visibility = View.GONE
                noDataIcon.setOnClickListener {
                    mListener.onCancel()
                }
                return
            }
            vipBean = obj
            this.listener = mListener

            // If more than one entry is flagged as a member, the last flagged index is the one
            // kept.
            for (i in 0 until obj.vipBootemInfo!!.size) {
                if (obj.vipBootemInfo!![i].isWhetherMember) {
                    selectedIndex = i
                }
                val categoryView = CategoryView(
                        itemView.context,
                        obj.vipBootemInfo!![i].functionList,
                        mListener
                )
                pageViews.add(categoryView)
            }
            // Keeps the current page when rebinding but clamps it to the new list. For example,
            // page 3 with 2 entries becomes 1.
            val tempIndex = Math.min(viewPager.currentItem, pageViews.size - 1)
            selectedView = pageViews[tempIndex]
            // Tabs are linked only after the adapter is set, because the tabs are built from the
            // adapter's pages.
            viewPager.adapter = ViewListPagerAdapter(pageViews, obj.vipBootemInfo!!)
            tabLayout.setupWithViewPager(viewPager)
            // With no member entry, the kept page acts as the selection, so updateTabLayout still
            // runs its member branch for that page.
            if (selectedIndex == null) {
                selectedIndex = tempIndex
            } else {
                val tab = tabLayout.getTabAt((selectedIndex!!).toInt())
                if (tab != null) {
                    tab.setCustomView(createTabView(obj.vipBootemInfo!![selectedIndex!!].membershipName))
                }
            }
            // Switching to a different page fires onPageSelected, which also runs updateTabLayout.
            // The direct call below covers the case where the page does not change.
            viewPager.setCurrentItem(selectedIndex!!)
            updateTabLayout(selectedIndex!!)


            buyTextView.setOnClickListener {
                // An empty label means no action applied, so the tap is ignored.
                if ("" == buyTextView.text) {
                    // 不做处理
                } else {
                    // Chooses one of two fixed labels based on whether the button text contains
                    // the renew string, then passes it to onCodeInput.
                    var tempStr = if (buyTextView.text.indexOf(
                                    App.getApp().getString(R.string.mine_vip_renew)
                            ) != -1
                    ) {
                        "我的VIP页面我要续费按钮"
                    } else {
                        "我的VIP页面升级权益按钮"
                    }
                    mListener.onCodeInput(tempStr)
                }
            }
        }
    }

    fun createTabView(title: String): View {
        // Each call inflates a new view and moves tabTitleView and tabIconView to point at it.
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_vip_bottom_tablayout_icon_text,null)
        tabTitleView = view.findViewById(R.id.tv_item_pk_tablayout_title) as TextView
        tabIconView = view.findViewById(R.id.iv_vip_pk_icon) as ImageView
        tabTitleView!!.text = title
        tabTitleView!!.setTextColor(Color.parseColor("#0F1826"))
        // Picks one of two drawables depending on the language type reported by LanguageUtils.
        if(LanguageUtils.getLanguageType(App.getAppContext()) == 1){
            Glide.with(App.getAppContext()).load(R.drawable.item_vip_pk_icon).crossFade().into(tabIconView)
        }else{
            Glide.with(App.getAppContext()).load(R.drawable.item_vip_pk_icon_en).crossFade().into(tabIconView)
        }
        return view
    }

    /**
     * Returns the page shown most recently, or null before the first non-empty bind.
     */
    fun getSelectedView(): ChildRecyclerView? {
        return selectedView
    }
}
