/*
 * Shows a paged, pull-to-refresh list of employees for one target user id, and either returns a
 * tapped employee to the caller or opens a chat with them, depending on a select flag. The
 * activity reads its three extras in onCreate, builds the adapter and requests page 1 from the
 * presenter. The presenter then calls back onDetailLoaded or onLoadFailed. pageIndex is shared
 * state across these paths: loadFirstPage resets it, loadNextPage reuses it, and only a non-empty
 * response advances it.
 */
package com.brivomex.imaster.exhibit.kotlin.employee.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.brivomex.fashionshow.publicaudience.kotlin.employee.adapter.EmployeeListAdapter
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.data.EFDBHelper
import com.brivomex.imaster.exhibit.kotlin.employee.EmployeeContracts
import com.brivomex.imaster.exhibit.kotlin.employee.presenter.EmployeeListPresenter
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import com.brivomex.imaster.exhibit.point.Statistics
import com.brivomex.imaster.exhibit.point.StatisticsAction
import com.brivomex.imaster.moblib.ui.ChatActivity

/**
 * 展商会员的员工列表
 */
class EmployeeListActivity : EFBaseActivity(), EmployeeContracts.DetailCallback {
    companion object {
        @Statistics(function = StatisticsAction.STATISTIC_IM)
        fun getInstance(context: Context, targetUserId: String, exhibitorLogo: String?, isSelect: String?) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; the extra keys
            // here must match the ones read in onCreate.
            val intent = Intent(context, EmployeeListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("actorData", targetUserId)
            intent.putExtra("actorLogo", exhibitorLogo)
            intent.putExtra("isSelect", isSelect)
            context.startActivity(intent)
        }
    }

    private val mTitleName: String by lazy {
        resources.getString(R.string.exhibitor_employee_list_title)
    }
    private var targetUserId: String? = null
    private var actorLogo: String? = null
    private var selectFlag: String? = null

    private var adapter: EmployeeListAdapter? = null
    private val mPresenter: EmployeeContracts.EmployeePresenter by lazy {
        EmployeeListPresenter(this)
    }

    /**
     * The 1-based page to request next; because it moves only after a non-empty page arrives, a
     * failed or empty load requests the same page again.
     */
    private var pageIndex: Int = 1
    private var pageSize: Int = 10

    private val mRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_content)
    }

    private val mRefreshView: SwipeRefreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_list)
        targetUserId = intent.getStringExtra("actorData")
        actorLogo = intent.getStringExtra("actorLogo")
        selectFlag = intent.getStringExtra("isSelect")
        initViews()
        setListeners()
    }

    private fun initViews() {
        initToolbar(R.drawable.back, "", false)
            .setNavigationOnClickListener { finish() }
        initSubTitleName(mTitleName)
        showLoadingView()
        // Scrolling to the end asks for the current pageIndex, which onDetailLoaded has already
        // moved past the last page shown.
        adapter = EmployeeListAdapter(ArrayList()).apply {
            setOnLoadMoreListener({
                LogUtils.d("eeee onLoadMoreRequested  ")
                loadNextPage()
            }, mRecyclerView)

            // Select mode is on only for the exact string "true"; a null or any other value opens
            // chats on tap instead.
            if ("true" == selectFlag) {
                setIndicatorHidden(true)
            }
        }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        mRefreshView.setColorSchemeColors(ThemeUtils.getPrimaryColor(),
            ContextCompat.getColor(mRefreshView.context, R.color.colorPrimaryDark))
        loadFirstPage()
    }


    private fun setListeners() {
        mRefreshView.setOnRefreshListener {
            loadFirstPage()
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            val bean = this@EmployeeListActivity.adapter?.data?.get(position)
            bean?.let {
                if ("true" == selectFlag) {
                    // The chosen name and id go back on this activity's own launch intent, which
                    // becomes the result data.
                    intent.putExtra("receptionName", bean.name)
                    intent.putExtra("receptionId", bean.id)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // An employee with no easemobAccount cannot be chatted with, so only a toast
                    // is shown.
                    if (TextUtils.isEmpty(bean.easemobAccount)) {
                        showToast(resources.getString(R.string.exhibitor_consulting_offline))
                    } else {
                        // The conversation is stored locally before the chat opens, using the
                        // employee's avatar and name.
                        EFDBHelper.updateOrInsertIMConversation(bean.headImage, bean.name, bean.easemobAccount)
                        ChatActivity.start(this, bean.easemobAccount, bean.name)

                    }
                }
            }
        }

    }

    override fun onLoadFailed(msg: String?) {
        mRefreshView.isRefreshing = false
        msg?.let {
            showToast(it)
        }
        // With no rows yet (or no adapter), a full-screen error view offers a retry of page 1;
        // otherwise only the load-more footer reports failure and the loaded rows stay.
        if (adapter?.data?.isEmpty() ?: true) {
            showNetErrorView(View.OnClickListener {
                loadFirstPage()
            })
        } else {
            adapter?.loadMoreFail()
        }
    }

    private fun loadFirstPage() {
        // Resetting to 1 makes onDetailLoaded replace the list rather than append to it.
        pageIndex = 1
        mPresenter.loadEmployees(targetUserId ?: "", pageIndex, pageSize)
    }

    private fun loadNextPage() {
        mPresenter.loadEmployees(targetUserId ?: "", pageIndex, pageSize)
    }

    override fun onDetailLoaded(data: ReceptionDetailData) {
        mRefreshView.isRefreshing = false
        LogUtils.d("eeee onEmployeeListLoadSuccess  ${data.list.size} hasNext: ${data?.isHasNextPage}")
        // Example: at pageIndex 1 a response of 10 items replaces the list and pageIndex becomes
        // 2. Then 3 more items are appended, and pageIndex becomes 3. An empty later page changes
        // nothing, while an empty page 1 clears the list.
        if (data.list.size > 0) {
            if (pageIndex == 1) {
                adapter?.setNewData(data.list)
            } else {
                // Appending also requires data.size to be positive, not just a non-empty list.
                if (data.size > 0) {
                    adapter?.addData(data.list)
                }
            }
            pageIndex++
        } else if (pageIndex == 1) {
            adapter?.setNewData(data.list)
        }
        val size = adapter?.data?.size!!

        // The branches are checked in order, so an empty list shows the none-data view even when
        // the server reports another page.
        when {
            size == 0 -> {
                adapter!!.loadMoreEnd()
                showNoneDataView()
            }
            !data.isHasNextPage -> {
                adapter!!.loadMoreEnd()
                hiddenEmptyView()
            }
            else -> {
                hiddenEmptyView()
                adapter!!.loadMoreComplete()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's outstanding employee request as the screen is torn down.
        mPresenter?.cancelRequest()
    }

}
