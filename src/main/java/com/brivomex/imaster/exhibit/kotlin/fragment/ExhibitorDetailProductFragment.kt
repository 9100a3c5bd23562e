/*
 * Shows one exhibitor's products as a paged list, with buttons to collect an item, send an
 * invitation or open a chat. onViewCreated builds the presenter and adapter, reads the exhibitor
 * id from the host activity, shows the loading view and asks the presenter for the current page.
 * The presenter answers through the ProductView callbacks, which fill the adapter, switch the
 * empty view, advance mCurPageIndex and set the two load-more flags. The public loadMoreData reads
 * those flags before it asks for the next page. A collect toggle records its row in
 * mWaitSyncCollectionPosition, so only one toggle runs at a time, and the collection callbacks
 * clear that slot again.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.baselib.utils.FragmentUtils
import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.baselib.widget.EFEmptyView
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.EFBaseFragment
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearAdapter
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.CollectionContract.CollectionPresenter as ProductPresenter
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.product.ProductView
import com.brivomex.imaster.exhibit.kotlin.fragment.presenter.ExhibitorListPresenter as ProductPresenterImpl
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit
import com.brivomex.imaster.baselib.utils.CollectionUtils
import com.brivomex.imaster.exhibit.utils.ContextStateChecker
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper
import com.brivomex.imaster.exhibit.widget.EFFooterLayout
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.zhy.autolayout.AutoFrameLayout

class ExhibitorDetailProductFragment : EFBaseFragment(), ProductView {

    /**
     * Marks that no collection request is pending; every real adapter position is 0 or more, so -1
     * cannot clash with one.
     */
    private val DEFAULT_POSITION = -1
    /**
     * Filled from the host's actorId; while it stays null, refreshData sends no request.
     */
    private var exhibitorId: String? = null
    private var products = ArrayList<HomeRecommendExhibit>()

    private var isLoad = false
    private var mRecyclerView: RecyclerView? = null
    private var mEmptyView: EFEmptyView? = null
    private var mRootView: View? = null
    private var mAdapter: ExhibitLinearAdapter? = null
    private var mPresenter: ProductPresenter? = null
    /**
     * 收藏请求进行中时记录的 position,回调后复位
     */
    private var mWaitSyncCollectionPosition = DEFAULT_POSITION

    override fun setPresenter(presenter: Any?) {
    }

    /**
     * mCurPageIndex starts here and goes up after each page that comes from the network, so it
     * always holds the next page to ask for.
     */
    val PAGE_START_INDEX = 1

    /**
     * 当前的页码
     */
    private var mCurPageIndex = PAGE_START_INDEX

    /**
     * isLoadMoreComplete is false while a page request is running; isCanLoadMore is true only when
     * the last network answer said more pages exist. loadMoreData needs both to be true.
     */
    private var isLoadMoreComplete = true
    private var isCanLoadMore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.exhibitor_detail_product_fragment, container, false)
        mRecyclerView = mRootView?.findViewById(R.id.exhibitor_detail_product_recycler)
        mEmptyView = mRootView?.findViewById(R.id.index_exhibitor_empty_view_root)

        return mRootView
    }

    override fun initData() {
    }

    /**
     * initViewData has to run first so the presenter and adapter exist, and getActivityData has to
     * set exhibitorId before refreshData, or the first request would be skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
        getActivityData()

        // 换成加载中的样式
        mEmptyView?.showLoading()
        // Counts the first request as running, so loadMoreData cannot start a second one before
        // page 1 returns.
        isLoadMoreComplete = false
        refreshData()
    }

    private fun initViewData() {
        mPresenter = ProductPresenterImpl(this)
        initRecycler(products)
        // Hands this page's root layout to the host's view pager as the object for position 0, but
        // only when the host is ExhibitorDetailActivity.
        if (mContext != null && mContext is ExhibitorDetailActivity) {
            (mContext as ExhibitorDetailActivity).viewPager.setObjectForPosition(view!!.findViewById<AutoFrameLayout>(R.id.exhibitor_detail_product_root), 0)
        }
    }

    /**
     * A null or empty list hides the recycler and shows the empty view; any other list replaces
     * the adapter's data rather than adding to it.
     */
    fun setData(products: List<HomeRecommendExhibit>?) {

        if (CollectionUtils.isEmpty(products)) {
            mRecyclerView?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
        } else {
            mRecyclerView?.visibility = View.VISIBLE
            mEmptyView?.visibility = View.GONE
            mAdapter?.setNewData(products)
        }

    }

    private fun initRecycler(products: List<HomeRecommendExhibit>) {
        if (mContext == null) {
            return
        }

        // The adapter starts on the fragment's own products list, which is empty until a page
        // arrives.
        mAdapter = ExhibitLinearAdapter(products)
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRecyclerView?.layoutManager = manager
        mRecyclerView?.adapter = mAdapter
        mRecyclerView?.isNestedScrollingEnabled = false
        mAdapter?.openLoadAnimation()

        mAdapter?.enableLoadMoreEndClick(true)
        mAdapter?.setEnableLoadMore(true)

        // The listener does nothing, so the adapter's own load-more trigger sends no request; new
        // pages come only from refreshData and loadMoreData.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { }, mRecyclerView)

        mAdapter?.setOnItemClickListener { adapter, view, pos ->
            val exhibit = mAdapter!!.data[pos]
            val exhibitId = exhibit.id
            val exhibitorId = exhibit.exhibitorId

            val scope = exhibit.scope
            // Example: an item with scope 1 and inPool false opens the invitation dialog. Scope
            // null, scope 2, or scope 1 with inPool true opens the product detail screen instead.
            if (scope != null && scope == 1 && !(exhibit.inPool)) {
                showToInviteDialog(exhibit)
            } else {
                ExhibitDetailActivity.start(activity!!, exhibitorId, exhibitId)
            }
        }

        //点击菜单
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val cur = mAdapter?.data

            when (view!!.id) {
                R.id.rl_collection -> changeCollectState(position)
                R.id.iv_item_invite -> {
                    // Taps that come too close together are dropped, so one click cannot open the
                    // editor twice.
                    if (ClickUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    if (!ContextStateChecker.isRestricted(mContext)) {
                        // Only exhibitors that have not been invited yet open the invitation
                        // editor; if the data list or the item is missing, the elvis branch
                        // throws.
                        if (!(cur?.get(position)?.isInvite ?: throw  NullPointerException())) {
                            val exhibitorName = cur[position].exhibitorName
                            val id = cur[position].exhibitorId.toString()
                            StatisticsHelper.clickInvitation(mContext, "", id)
                            InvitationEditActivity.start(mContext, InvitationIntentExtra(id, exhibitorName, "", "", ""))
                        }
                    }
                }
                R.id.tv_item_im -> {
                    if (ClickUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    val exhibit = cur!![position]

                    if(ContextStateChecker.isRestricted(mContext)) return@setOnItemChildClickListener

                    // A chat opens only when the item has a non-empty exhibitorId, and it passes
                    // the item's atrLogo to the employee list.
                    cur[position].run {
                        val supplierId = cur[position].exhibitorId
                        if (TextUtils.isEmpty(supplierId)) return@setOnItemChildClickListener
                        EmployeeListActivity.getInstance(App.getApp(), supplierId, this.atrLogo, "")
                    }
                }
            }
        }
    }

    /**
     * Only one toggle can run at a time. Example: a tap on row 3 stores 3 here; a tap on row 5
     * before the callback only logs toast_collect_wait; the callback then resets the slot to -1.
     */
    private fun changeCollectState(position: Int) {
        // The collection request is only attempted when NetworkUtils.isAvailable returns true for the application
        // context; otherwise the toast_nouse message is shown.
        if (NetworkUtils.isAvailable(App.getApp().applicationContext)) {

            if (mWaitSyncCollectionPosition == DEFAULT_POSITION) {
                val exhibit = mAdapter?.data?.get(position)

                if (exhibit is HomeRecommendExhibit) {

                    StatisticsHelper.statisticsCollect(exhibit.actorId)

                    mPresenter?.run {
                        // An item not yet collected sends an add; a collected one sends a cancel
                        // with its stored collectionId. Both use the type "PRODUCT".
                        val add = !(exhibit.collected)
                        val collectionId = exhibit.collectionId
                        val modelId = exhibit.id
                        toggleCollection(add, collectionId, "PRODUCT", modelId)
                    }
                    // The position is stored only after the request is sent, and only when the row
                    // holds a HomeRecommendExhibit.
                    mWaitSyncCollectionPosition = position
                }
            } else {
                LogUtils.log(getString(R.string.toast_collect_wait))
            }
        } else {
            showToast(getString(R.string.toast_nouse))
        }
    }

    /**
     * 显示发邀请函
     * @param exhibit
     */
    private fun showToInviteDialog(exhibit: HomeRecommendExhibit) {
        // The negative button only closes the dialog. The positive button opens the invitation
        // editor when the context is not restricted and the exhibitor is not yet invited.
        val dialog = AlertDialog.Builder(this.activity!!)
                .setTitle(mExitDialogTitle)
                .setMessage(mExitDialogContent)
                .setNegativeButton(mExitDialogCancel, DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                .setPositiveButton(mExitDialogConfirm,
                        { dialogInterface, i ->

                            if (ContextStateChecker.isRestricted(this.activity!!)) return@setPositiveButton

                            if (!exhibit.isInvite) {
                                val exhibitorName = exhibit.exhibitorName
                                val id = exhibit.exhibitorId.toString()
                                InvitationEditActivity.start(this.activity!!, InvitationIntentExtra(id, exhibitorName, "", "", ""))
                            }
                            dialogInterface.dismiss()

                        })
                .create()

        // The shared listener gives both buttons the theme colour once the dialog is shown.
        dialog.setOnShowListener(DialogButtonColorListener.instance)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    //-----------------------------------------收藏业务逻辑--------------------------------------

    /**
     * 从所在的 Activity 获取 actorId
     */
    private fun getActivityData() {
        // 产品列表需要 actor id 来获取数据
        if (mContext is ExhibitorDetailActivity) {
            // The host's actorId is used as the id for the product request.
            exhibitorId = (mContext as ExhibitorDetailActivity).actorId
        }
    }

    /**
     * On success the row is marked collected and keeps the returned id, so a later cancel can send
     * it. Errors, such as a stored position that no longer fits the data, are caught and printed.
     * The slot is cleared whatever the result.
     */
    override fun onCallbackAddCollection(success: Boolean, id: String, msg: String) {
        if (success) {
            try {
                val cur = mAdapter?.data
                val obj = cur!![mWaitSyncCollectionPosition]
                if (obj is HomeRecommendExhibit) {
                    obj.collected = true
                    obj.collectionId = id
                }
                mAdapter?.notifyItemChanged(mWaitSyncCollectionPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showToast(getString(R.string.toast_collection_failed))
        }
        mWaitSyncCollectionPosition = DEFAULT_POSITION
    }

    /**
     * Mirrors the add callback, but only clears the collected flag; collectionId keeps its old
     * value. The slot is cleared here too, so the next toggle can run.
     */
    override fun onCallbackCancelCollection(success: Boolean, id: String, msg: String) {
        if (success) {
            try {
                val cur = mAdapter?.data
                val obj = cur!![mWaitSyncCollectionPosition]
                if (obj is HomeRecommendExhibit) {
                    obj.collected = false
                }
                mAdapter?.notifyItemChanged(mWaitSyncCollectionPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            showToast(getString(R.string.toast_collection_failed))
        }
        mWaitSyncCollectionPosition = DEFAULT_POSITION
    }
    //---------------------------------------结束 收藏业务逻辑------------------------------

    private val mExitDialogTitle: String by lazy { resources.getString(R.string.dialog_tips_limit) }
    /**
     * The four dialog strings are read from resources on first use, which is the first time the
     * invitation dialog is built.
     */
    private val mExitDialogContent: String by lazy { resources.getString(R.string.dialog_limit_see_exhibit_content) }
    private val mExitDialogCancel: String by lazy { resources.getString(R.string.dialog_btncancel) }
    private val mExitDialogConfirm: String by lazy { resources.getString(R.string.dialog_limit_see_exhibit_positive) }

    /**
     * An empty first page ends paging and shows the empty state.
     */
    override fun onLoadFirstDataEmpty(isCache: Boolean) {
        isLoadMoreComplete = true
        isCanLoadMore = false
        mEmptyView?.showEmpty()
    }

    /**
     * Cached data is shown but stops load-more and leaves the page index alone. Example: a cached
     * page 1 keeps the index at 1; the network's page 1 with more pages then raises it to 2 and
     * lets paging go on.
     */
    override fun onLoadFirstDataSuccess(isCache: Boolean, hasMorePage: Boolean, datas: Collection<*>?) {
        isLoadMoreComplete = true
        isCanLoadMore = !isCache && hasMorePage
        // The flags are set before this check, so they stay right even when the view is already
        // gone.
        if (FragmentUtils.isInvalid(this)) return

        // Old footers are removed before each rebuild, so at most one end footer is shown.
        mAdapter?.removeAllFooterView()
        mAdapter?.notifyDataSetChanged()

        if (CollectionUtils.isEmpty(datas)) {
            mEmptyView?.showEmpty()
        } else {
            mEmptyView?.showContent()
            mAdapter?.setNewData(datas as MutableList<HomeRecommendExhibit>)
            if (isCache) {
                mAdapter?.loadMoreEnd(true)
            } else if (hasMorePage) {
                mAdapter?.loadMoreComplete()
            } else {
                mAdapter?.loadMoreEnd(true)
                // When there are no more pages, an EFFooterLayout is added as the end-of-list
                // marker.
                mAdapter?.addFooterView(EFFooterLayout(context))
            }

            if (!isCache) {
                mCurPageIndex++
            }
        }
    }

    /**
     * Adds the new page to the existing rows and moves the index on by one, whatever pageIndex
     * holds.
     */
    override fun onLoadMoreDataSuccess(pageIndex: Int, hasMorePage: Boolean, datas: Collection<*>?) {
        isLoadMoreComplete = true
        isCanLoadMore = hasMorePage
        if (FragmentUtils.isInvalid(this)) return
        mAdapter?.removeAllFooterView()

        mAdapter?.addData(datas as MutableList<HomeRecommendExhibit>)
        mAdapter?.notifyDataSetChanged()

        if (hasMorePage) {
            mAdapter?.loadMoreComplete()
        } else {
            mAdapter?.loadMoreEnd(true)
            mAdapter?.addFooterView(EFFooterLayout(context))
        }

        mCurPageIndex++

    }

    /**
     * A failed first page from the network shows an error view with a retry. A failed later page
     * marks load-more as failed but leaves isCanLoadMore true, so loadMoreData can try again. A
     * failed cache load changes no view.
     */
    override fun onLoadDataFailed(isCache: Boolean, pageIndex: Int, isFirstPage: Boolean, message: String?) {
        isLoadMoreComplete = true
        isCanLoadMore = !isCache && !isFirstPage

        if (FragmentUtils.isInvalid(this)) return
        if (!isCache) {
            if (isFirstPage) {
                mEmptyView?.showError(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Retry does nothing without a network; with one, it shows the loading
                        // view and asks again for the current page.
                        if (!ClickUtils.checkNetwork(mContext)) return
                        mEmptyView?.showLoading()
                        refreshData()
                    }
                })
            } else {
                mAdapter?.loadMoreFail()
            }
        }

    }

    /**
     * Both the first load and paging go through here, and mCurPageIndex alone decides which page
     * is asked for.
     */
    private fun refreshData() {
        exhibitorId?.let {
            mPresenter?.loadExhibitList(it, mCurPageIndex)
        }
    }

    /**
     * Ignored while a request is running or when no more pages are known. Otherwise it marks a
     * request as running and asks for the next page.
     */
    fun loadMoreData() {
        if (isLoadMoreComplete && isCanLoadMore) {
            isLoadMoreComplete = false
            refreshData()
        }
    }

    /**
     * 弹窗显示时将两个按钮设为主题色
     */
    private class DialogButtonColorListener : DialogInterface.OnShowListener {

        /**
         * The dialog must be an AlertDialog for getButton to work; both buttons get the same theme
         * colour.
         */
        override fun onShow(di: DialogInterface?) {
            val dialog = di as AlertDialog
            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ThemeUtils.getThemeColor())
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setTextColor(ThemeUtils.getThemeColor())
        }

        companion object {
            /**
             * The listener keeps no state, so every dialog shares this one instance.
             */
            val instance = DialogButtonColorListener()
        }
    }
}
