/*
 * Shows the list of membership packages and lets the user pick one before moving on to the
 * order-filling screen. initView binds views and creates the presenter. initNewLogic sets up the
 * list and adapter and then asks the presenter for page 1. The presenter answers through the
 * BuyVipOrderView callbacks, which replace the list, add pages or show empty and error views. A
 * pick updates the check marks and the total amount, and the buy button needs a pick.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.mine.buyviponline.BuyVipContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.BuyVipOnlineAdapter;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.BuyVipOnlinePackagePresenter;
import com.brivomex.imaster.exhibit.mine.buyviponline.callback.ItemCheckListener;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BuyVipOnlinePackageFragment extends EFBaseDataFragment implements BuyVipContract.BuyVipOrderView, BaseQuickAdapter.RequestLoadMoreListener {
    private Unbinder unbinder;
    private List<IncrementOrMembersListBean> mDataSource = new ArrayList<>();
    private BuyVipOnlineAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private BuyVipContract.BuyVipPresenter mPresenter;
    /**
     * Next page to request; getData resets it to 1, and it grows after each non-cache first load
     * and each non-empty load-more.
     */
    private int pageStart = 1;
    /**
     * Previously checked row passed to updateChecked; it starts at 0 even before any pick.
     */
    private int mSelectedIndex = 0;
    /**
     * Stays -1 until the user picks a row, which makes the buy button show a toast instead of
     * opening the order screen.
     */
    private int mSelectIndexNow=-1;
    @BindView(R.id.prv_buy_vip_online)
    RecyclerView mRecyclerView;
    @BindView(R.id.buy_vip_total_amount)
    TextView tvBuyVipTotalAmount;

    @Override
    public int layoutResId() {
        return R.layout.fragment_buy_vip_online;
    }

   @Override
    public void initView(View container) {
       unbinder = ButterKnife.bind(this, container);
       // The presenter gets this fragment as its view for the callbacks below.
       mPresenter = new BuyVipOnlinePackagePresenter(this);
       isShowRefreshLayout(false);
    }
    /**
     * Needs the bound RecyclerView and its layout manager, so initNewLogic calls initRecycler
     * first.
     */
    private void initAdapter() {
        mAdapter = new BuyVipOnlineAdapter(mContext, mDataSource);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Keeps load-more off while the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSelectListener(new ItemCheckListener() {
            @Override
            public void onItemChecked(int position) {
                StatisticsHelper.clickSelectPackage(App.getAppContext());
                mSelectIndexNow=position;
                // Example: moving from row 0 to row 2 passes (0, 2) and then stores 2 as the
                // previous row.
                mAdapter.updateChecked(mSelectedIndex, position);
                mSelectedIndex = position;
               // position must index mDataSource, because the total is read from that list.
               tvBuyVipTotalAmount.setText(MoneyFormatter.format(String.valueOf(mDataSource.get(position).getAmountPaid())));
            }
        });
    }
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        setTopSpaceVisible(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.tv_go_buy_vip_now)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_buy_vip_now:
                // Rapid second taps are dropped before any statistics are recorded.
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }
                StatisticsHelper.clickBuyPackage(App.getAppContext());

                // With no pick, a toast is shown and the order screen is not opened.
                if(mSelectIndexNow==-1){
                    showToast( String.format(getString(R.string.buy_vip_online_toast_select_one),getString(R.string.mine_vip_membership_privileges)));
                    return;
                }
                // Passes the chosen package bean to the order-filling screen.
                FillOrderVipActivity.start(mContext, mDataSource.get(mSelectIndexNow));
                break;
            default:
                break;
        }
    }


    @Override
    public void initData() {

    }


    @Override
    public void initNewLogic() {
        // Order matters: layout manager, then adapter, then the first request.
        initRecycler();
        initAdapter();
        getData();
    }


    @Override
    public void refreshData() {
        // A pull-to-refresh only closes the spinner and does not reload.
        closeRefreshView();
    }

   public void setPresenter(Object presenter) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Shows the spinner and restarts from page 1, so it also serves as the retry action.
     */
    private void getData() {
        showRefreshView();
        pageStart = 1;
        mPresenter.selectPackage(pageStart);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the view is destroyed.
        unbinder.unbind();
    }


    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }


    /**
     * Results replace the whole list. With hasMore false, load-more ends; otherwise it stays open.
     * The page counter advances only when isCache is false.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection response) {
        closeRefreshView();
        hiddenEmptyView();
        mDataSource.clear();
        mDataSource.addAll(response);
        mAdapter.notifyDataSetChanged();
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        if (!isCache) {
            pageStart++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection response) {
        // An empty page ends load-more with its footer hidden, and the page counter stays
        // unchanged.
        if (CollectionUtils.isEmpty(response)) {
            mAdapter.loadMoreEnd(true); //true is gone,false is visible
        } else {
            mAdapter.addData(response);
            mAdapter.loadMoreComplete();
            // Example: after page 1 loads, pageStart is 2; a non-empty page 2 moves it to 3.
            pageStart++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String statusDesc) {
        closeRefreshView();
        // When isCache is true, only the spinner is closed. A failed first page shows a retry
        // view if the list is empty, or a toast if not. A failed load-more marks the footer as
        // failed.
        if (!isCache) {
            if (firstPage) {
                if (CollectionUtils.isEmpty(mDataSource)) {
                    // Retry calls getData, which resets the page to 1.
                    showNetErrorView(v -> getData());
                } else {
                    showToast("刷新数据失败");
                }
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }
}
