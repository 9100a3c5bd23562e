/*
 * Shows the user's submitted feedback as a paged list with pull-to-refresh, load-more, and a state
 * view for loading, empty and error. The fragment drives FeedbackListPresenterImpl through
 * loadPage and receives results through the FeedbackListView callbacks, which replace or append
 * adapter data and advance mCurPage. Refresh, load-more, error retry and the submit broadcast all
 * share mCurPage: each reset sets it to PAGE_START before loading, and each successful load adds
 * one to it.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.FragmentUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.mine.setting.feedback.FeedbackContract;
import com.brivomex.imaster.exhibit.mine.setting.feedback.presenter.FeedbackListPresenterImpl;
import com.brivomex.imaster.exhibit.mine.setting.feedback.adapter.FeedbackListAdapter;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeedbackListFragment extends EFBaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        FeedbackContract.FeedbackListView {
    
    /**
     * First page number; the presenter is created with it, and every reset returns mCurPage to it.
     */
    public static final int PAGE_START = 1;
    @BindView(R.id.srl_feedback_refresh)
    SwipeRefreshLayout mRefreshView;
    
    @BindView(R.id.rv_feedback_content)
    RecyclerView mRecyclerView;
    
    @BindView(R.id.ev_feedback_state_view)
    EFEmptyView mEmptyView;
    
    private FeedbackListAdapter mAdapter;
    private FeedbackContract.FeedbackListPresenter mPresenter;
    /**
     * Next page to request: after page 1 loads it is 2, so the next load-more asks for page 2.
     */
    private int mCurPage;
    private List<FeedbackResponse> mDataSource;
    
    private Unbinder mUnBinder;
    
    
    /**
     * Left empty; the presenter is created directly in initFeedbackData instead.
     */
    public void setPresenter(Object presenter) {
    
    }
    
    @Override
    public void initData() {
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_list, container, false);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFeedbackData();
        initEvent();
    }
    
    private void initFeedbackData() {
        // Listens for the submit broadcast so that the list reloads from page 1 after new feedback
        // is sent; onDestroyView unregisters it.
        BroadcastHelper.getInstance().register(mContext, mReceiver,
                "com.feedback.submit");
        
        
        mCurPage = PAGE_START;
        mPresenter = new FeedbackListPresenterImpl(this, mCurPage);
        mPresenter.loadPage(mCurPage);
        mDataSource = new ArrayList<>();
        mAdapter = new FeedbackListAdapter(mDataSource);
        
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        
        mAdapter.openLoadAnimation();
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        // Passing the recycler view lets the adapter call onLoadMoreRequested when the end of the
        // list is reached.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        
        // The list stays hidden behind the loading view until a success callback calls showContent
        // or a failure shows the error state.
        showLoading();
    }
    
    private void initEvent() {
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(),
                mContext.getResources().getColor(R.color.colorPrimaryDark));
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner stops at once and no request is sent.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    mRefreshView.setRefreshing(false);
                    return;
                }
                // Refresh reuses the load-more path after resetting to page 1, so both go through
                // the same loadPage call.
                mCurPage = PAGE_START;
                onLoadMoreRequested();
            }
        });
    }
    
    private void showLoading() {
        mEmptyView.showLoading();
        mRecyclerView.setVisibility(View.GONE);
    }
    
    private void showContent() {
        mEmptyView.hide();
        mRecyclerView.setVisibility(View.VISIBLE);
    }
    
    private void showNoneData() {
        mEmptyView.showEmpty();
        mRecyclerView.setVisibility(View.GONE);
    }
    
    private void showErrorData(String results) {
        // mEmptyView is null after unbind, so an error reported then is dropped.
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.showError(results, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and reloads page 1 only when
                // ClickUtils.isClickAllowed returns true.
                if (ClickUtils.isClickAllowed(mContext)) {
                    showLoading();
                    mCurPage = PAGE_START;
                    mPresenter.loadPage(mCurPage);
                }
            }
        });
    }
    
    private void onRefreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }
    
    
    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadPage(mCurPage);
    }
    
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // Callbacks are ignored while isFragmentInvalid reports the fragment unusable, so no view
        // is touched.
        if (FragmentUtils.isFragmentInvalid(this)) {
            return;
        }
        onRefreshComplete();
        showNoneData();
    }
    
    @Override
    public <T> void onLoadFirstDataSuccess(boolean isCache, boolean hasMoreData, Collection<T> collection) {
        if (FragmentUtils.isFragmentInvalid(this)) {
            return;
        }
        onRefreshComplete();
        if (mAdapter == null) {
            return;
        }
        // Replaces the list with the first page and advances mCurPage, for example from 1 to 2.
        mAdapter.setNewData((List) collection);
        mCurPage++;
        showContent();
        // loadMoreComplete keeps load-more active; loadMoreEnd(true) stops it for this list and
        // hides the end footer.
        if (hasMoreData) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
    
    @Override
    public <T> void onLoadMoreDataSuccess(int page, boolean hasMoreData, Collection<T> collection) {
        if (FragmentUtils.isFragmentInvalid(this)) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        mCurPage++;
        // Appends rather than replaces, so the items from earlier pages stay.
        mAdapter.addData((Collection) collection);
        if (hasMoreData) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
    
    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg) {
        if (FragmentUtils.isFragmentInvalid(this)) {
            return;
        }
        // When firstPage is false, only load-more is marked as failed; the refresh spinner
        // is left as it is.
        if (!firstPage) {
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        onRefreshComplete();
        // If rows are already shown, a first-page failure only shows a toast and keeps them; if
        // there are none, the error view with its retry takes over.
        if (mAdapter != null && !CollectionUtils.isEmpty(mAdapter.getData())) {
            showToast(msg);
        } else {
            showErrorData(msg);
        }
        
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        
        // The presenter is released and the receiver unregistered here, matching the setup done in
        // onActivityCreated.
        if (mPresenter != null) {
            mPresenter.release();
        }
        BroadcastHelper.getInstance().unregister(mReceiver);
    }
    
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the submit action resets to page 1 and reloads; other intents are ignored.
            if (intent != null && TextUtils.equals(intent.getAction(), "com.feedback.submit")) {
                mCurPage = PAGE_START;
                mPresenter.loadPage(mCurPage);
            }
        }
    };
}
