/*
 * Shows a paged, optionally filtered list of exhibits and sends each item click to a toast, an
 * invitation dialog or the exhibit detail screen. initView binds views, hides three toolbar
 * labels, registers with a CollectionExhibitorActivity host for filter events and creates the
 * presenter, and initNewLogic builds the list and calls getData. Every load, first page or later,
 * goes through onLoadMoreRequested, which picks the filtered or unfiltered presenter call from
 * mFilterData and pageStart. A receiver registered in onActivityCreated reloads page 1 on either
 * of two actions until onDestroyView unregisters it.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitSessionAdapter;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.presenter.CollectionPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionExhibitFragment extends EFBaseDataFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, FilterActionListener,
        CollectionContract.ExhibitCollectionView {

    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvGuanZhuDu;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvVideo;
    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    @BindString(R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    @BindString(R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    @BindString(R.string.dialog_btncancel)
    String mExitDialogCancel;
    @BindString(R.string.dialog_tips_limit)
    String mExitDialogTitle;

    @BindView(R.id.rv_mine_collection_exhibit)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;

    private CollectionContract.CollectionPresenter mPresenter;
    /**
     * Set by onAction from the host's filter panel; null or empty means unfiltered loads. It holds
     * the caller's list, not a copy.
     */
    private List<FilterExhibitorData> mFilterData;
    /**
     * Page number the next request uses; getData and onAction reset it to 1.
     */
    private int pageStart = 1;
    private List<HomeRecommendExhibit> mDataSource = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private BaseQuickAdapter mAdapter;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either action reloads from page 1, keeping the current filters.
            if(TextUtils.equals("com.collection.exhibit.success",intent.getAction())
                    || TextUtils.equals("com.invite.update.count",intent.getAction())){
                getData();
            }
        }
    };

    @Override
    public void initData() {

    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_exhibit;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mTvGuanZhuDu.setVisibility(View.INVISIBLE);
        mTvVideo.setVisibility(View.INVISIBLE);
        mTvSortAz.setVisibility(View.INVISIBLE);
        // Filter events arrive only when the host is a CollectionExhibitorActivity; under any
        // other host nothing registers this fragment here.
        if (getActivity() instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) getActivity()).addFilterListener(this);
        }
        mPresenter = new CollectionPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }
    @Override
    public void initNewLogic() {
        initRecycler();
        initAdapter();
        getData();
        
    }
    
    @Override
    public void refreshData() {
        getData();
    }

    /**
     * Resets to page 1 and loads the list, using mFilterData when it holds filters.
     */
    private void getData() {
        showRefreshView();
        pageStart = 1;
        // Reusing the load-more path means the first page honours mFilterData the same way later
        // pages do.
        onLoadMoreRequested();
    }

    @Override
    public void setPresenter(CollectionContract.CollectionPresenter presenter) {

    }

    private void initAdapter() {
        mAdapter = new ExhibitSessionAdapter(mDataSource);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast is needed because mAdapter is held as a raw BaseQuickAdapter.
            final HomeRecommendExhibit item = (HomeRecommendExhibit) mAdapter.getData().get(position);
            if (item != null) {
                // A deleted or disabled exhibit only shows the same toast and opens nothing; these
                // checks run before the scope check.
                if(item.getDeleted()){
                    showToast("此展品已下架");
                    return;
                }
                if(!item.getEnabled()){
                    showToast("此展品已下架");
                    return;
                }
                // Restricted exhibits outside the pool ask for an invitation first
                if(item.getScope() == 1 && !item.getInPool()){
                    showToInviteDialog(item);
                }else{
                    // Otherwise the detail screen opens with the item's exhibitor and product ids.
                    ExhibitDetailActivity.start(getContext(), item.getExhibitorId(), item.getProductId());
                }
            }
        });
    }


    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.getInstance().unregister(mReceiver);
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for both actions; this pairs with the unregister in onDestroyView.
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.collection.exhibit.success", "com.invite.update.count");
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with no filters and pageStart 2 this asks for unfiltered page 2; once
        // onAction stores a non-empty list, the same call goes to loadFilteredExhibits.
        if (CollectionUtils.isEmpty(mFilterData)) {
            mPresenter.loadExhibits(pageStart);
        } else {
            mPresenter.loadFilteredExhibits(pageStart, mFilterData);
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean isHasMore, Collection datas) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The first page replaces every earlier row, which is how a refresh or a new filter drops
        // the old results.
        mDataSource.clear();
        mDataSource.addAll(datas);
        mAdapter.notifyDataSetChanged();
        if (!isHasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        // Only a first page not from the cache advances pageStart. For example, after page 1 the
        // next load-more asks for page 2.
        if (!isCache) {
            pageStart++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean isHasMore, Collection datas) {
        // Whether more pages exist is judged by this page's emptiness: an empty one ends the
        // footer and keeps pageStart, while rows are appended and pageStart moves, e.g. from 3 to
        // 4.
        if (com.brivomex.imaster.baselib.utils.CollectionUtils.isEmpty(datas)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(datas);
            mAdapter.loadMoreComplete();
            pageStart++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg) {
        closeRefreshView();
        // Failures of cached loads are dropped without a message; a failed later page marks the
        // footer so the user can retry it.
        if (!isCache) {
            if (firstPage) {
                // A failed first page shows the retry view only when no rows are on screen. With
                // rows present it shows a toast and keeps them.
                if(com.brivomex.imaster.baselib.utils.CollectionUtils.isEmpty(mDataSource)){
                    showNetErrorView((View view) -> getData());
                }else {
                    showToast("刷新数据失败");
                }
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * 筛选事件
     */
    @OnClick(R.id.tv_main_tool_filter)
    public void onHandleFilter(View view) {
        // No context means no host to open the filter on, so the click is dropped.
        if (mContext == null) {
            return;
        }

        if (mContext instanceof CollectionExhibitorActivity) {
            CollectionExhibitorActivity activity = (CollectionExhibitorActivity) mContext;

            activity.openFilter();

        }
    }

    @Override
    public void onAction(String clickType, int showState, List<FilterExhibitorData> filterInfo) {
        // Only the "TAG_INDEX_PRODUCT" type applies filters; a null or empty type and any other
        // type are ignored. Applying stores the list, resets to page 1 and loads without showing
        // the refresh view.
        if (TextUtils.isEmpty(clickType)) return;
        if (clickType.equals("TAG_INDEX_PRODUCT")) {
            mFilterData = filterInfo;
            pageStart = 1;
            onLoadMoreRequested();
        }
    }

    @Override
    public void onAction(String clickType, int showState, String clickTitle) {

    }

    /**
     * Clears the stored list in place, which also empties the list onAction received, and does not
     * reload; the next load then takes the unfiltered path.
     */
    public void resetFilter() {
        if (mFilterData != null) {
            mFilterData.clear();
        }
    }
    
    /**
     * Offers an invitation for an exhibit the user cannot open yet; confirming opens the
     * invitation editor only when isInvite() is false, and either button closes the dialog.
     */
    private void showToInviteDialog(HomeRecommendExhibit model){
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(mExitDialogTitle)
                .setMessage(mExitDialogContent)
                .setNegativeButton(mExitDialogCancel, (DialogInterface dialog, int which) -> dialog.dismiss())
                .setPositiveButton(mExitDialogConfirm, (DialogInterface dialog, int which) -> {
                    // A context that ContextStateChecker reports invalid ends the click without
                    // dismissing.
                    if(ContextStateChecker.isInvalid(mContext)){
                        return;
                    }
                    if(!model.isInvite()){
                        String userName = model.getExhibitorName();
                        String exhibitorId = String.valueOf(model.getExhibitorId());
                        InvitationEditActivity.start(mContext, new InvitationIntentExtra(exhibitorId, userName, "", "",""));
                    }
                    dialog.dismiss();
                })
                .create();
        // Button colours are set in the show listener because the dialog's buttons exist only once
        // it is shown.
        alertDialog.setOnShowListener(dialog -> {
            AlertDialog tempDialog = (AlertDialog) dialog;
            Button btnCancel = tempDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnCancel.setTextColor(ThemeUtils.getThemeColor());
            Button btnSure = tempDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnSure.setTextColor(ThemeUtils.getThemeColor());
        });
        // Touching outside does not dismiss, so the dialog closes through its buttons or back.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
