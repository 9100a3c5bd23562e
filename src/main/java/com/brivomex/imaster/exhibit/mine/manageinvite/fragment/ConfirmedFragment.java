/*
 * Shows a paged list of invites in the APPROVE state with the VISITOR role, loaded through an
 * InvitePresenterImpl that is built with this fragment as its view, so the load, failure and
 * cancel callbacks below fill and trim the list. initView binds the views and registers with a
 * hosting SendInviteActivity for session changes; initNewLogic then builds the adapter, attaches
 * it, reads the session and asks for page 1. The page field is shared by requests and callbacks:
 * getData resets it to 1, and each successful non-empty page moves it forward. The session text
 * only sets isCurrentSession, which is handed to the adapter whenever rows arrive.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.kotlin.employeeentry.EmployeeNavigator;
import com.brivomex.imaster.exhibit.kotlin.widget.SessionChangeListener;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.ConfirmedAdapter;
import com.brivomex.imaster.exhibit.mine.manageinvite.contract.InviteCancelView;
import com.brivomex.imaster.exhibit.mine.manageinvite.contract.InvitePresenter;
import com.brivomex.imaster.exhibit.mine.manageinvite.presenter.InvitePresenterImpl;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @describe 已确认邀请
 */
public class ConfirmedFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SessionChangeListener, InviteCancelView {

    @BindView(R.id.rv_confirmed)
    RecyclerView mRecyclerView;
    /**
     * 设置Presenter
     */
    public void setPresenter(Object data) {
    }

    private ConfirmedAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list given to the adapter at construction and again on each first-page success,
     * where it is cleared and refilled.
     */
    private List<InviteListData> mDataSource = new ArrayList<>();
    private InvitePresenter mPresenter;
    /**
     * Number of the next page to request; onLoadFirstDataSuccess and onLoadMoreDataSuccess advance
     * it.
     */
    private int page = 1;
    private int pageSize = 10;
    private Unbinder unbinder;
    private String mSession;
    /**
     * Stays true until getTitle or onAction reads a session, and reaches the adapter only when the
     * next batch of rows arrives.
     */
    private boolean isCurrentSession = true;

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Only a SendInviteActivity host gets this fragment as its session listener; any other
        // host never calls onAction and leaves isCurrentSession true.
        if (getActivity() instanceof SendInviteActivity) {
            ((SendInviteActivity) getActivity()).setOnSessionChangeListener(this);
        }
        mPresenter = new InvitePresenterImpl(this);
    }

    @Override
    public void initData() {
    }


    @Override
    public void initNewLogic() {
        // initAdapter must run before initRecycler, which attaches mAdapter, and getTitle runs
        // before getData so the session flag is set before any rows can arrive.
        initAdapter();
        initRecycler();
        getTitle();
        getData();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        getData();
    }

    private void getData() {
        showRefreshView();
        // Every refresh or retry restarts at page 1, discarding any later page position.
        page = 1;
        mPresenter.loadInviteList(page, pageSize, "APPROVE", "VISITOR");
    }

    private void getTitle() {
        if (getActivity() instanceof SendInviteActivity) {
            mSession = ((SendInviteActivity) getActivity()).getSession();
            initSession(mSession);
        }
    }

    private void initSession(String mSession) {
        // TextUtils.equals accepts null, so a null session or any text other than 本届 makes the
        // flag false.
        if (TextUtils.equals(mSession, "本届")) {
            isCurrentSession = true;
        } else {
            isCurrentSession = false;
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_confirmed;
    }


    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        mAdapter = new ConfirmedAdapter(getActivity(), mDataSource);
        mAdapter.openLoadAnimation();
        // Ties the footer to onLoadMoreRequested; mRecyclerView must already be bound by initView.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InviteListData inviteListData = mAdapter.getData().get(position);
                if (inviteListData != null) {
                    ExhibitorNavigator.openDetail(mContext,inviteListData);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks run in order: consulting disabled in AppConfig shows a toast, a null item
                // returns silently, an empty mob account shows the same toast, and only then is
                // the employee screen opened.
                if (view.getId() == R.id.tv_invite_advisory) {
                    if (!AppConfig.isConsultingEnabled()) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }
                    InviteListData item = (InviteListData) mAdapter.getData().get(position);
                    if (item == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }

                    EmployeeNavigator.Companion.openFromInvite(mContext, item);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mRecyclerView back to null; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for whatever page the last success left in page, e.g. 2 after a first page that was
        // not the last.
        mPresenter.loadInviteList(page, pageSize, "APPROVE", "VISITOR");
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isLastPage, boolean hasMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        mDataSource.clear();
        // Replaces all rows rather than appending, because this callback answers a page-1 request.
        mDataSource.addAll(data);
        mAdapter.setCurrentSession(isCurrentSession);
        mAdapter.setNewData(mDataSource);
        // When hasMore is false, no further pages are offered. Otherwise the footer
        // stays ready for the next page.
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        // Example: page 1 returns 10 rows with isLastPage false, so page becomes 2 and the next
        // load-more asks for page 2; with isLastPage true, page stays 1.
        if (!isLastPage) {
            page++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageNum, boolean hasMore, Collection data) {
        // An empty batch ends load-more and leaves page unchanged; a non-empty batch is appended
        // and page moves on, e.g. from 2 to 3.
        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setCurrentSession(isCurrentSession);
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageNum, boolean firstPage, String errorMsg) {
        closeRefreshView();
        // A failed cached load leaves the screen as it is. A failed first page offers a retry that
        // reloads from page 1; a failed later page marks load-more as failed.
        if (!isCache) {
            if (firstPage) {
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData();
                    }
                });
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void cancelInviteSuccess(int position) {
        // Returns early if the callback comes before initAdapter has created the adapter.
        if (mAdapter == null) {
            return;
        }
        mAdapter.remove(position);
        // Shows the empty view once the removed row was the last; the count broadcast below goes
        // out either way.
        if (mAdapter.getData().size() <= 0) {
            showNoneDataView();

        }
        BroadcastHelper.getInstance().sendBroadcast(getContext(), "com.invite.update.count");
    }

    @Override
    public void cancelInviteFailed(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onAction(@NotNull String data) {
        // A session change from the host updates the flag and reloads from page 1, so the adapter
        // gets the new flag together with fresh rows.
        initSession(data);
        getData();
    }
}
