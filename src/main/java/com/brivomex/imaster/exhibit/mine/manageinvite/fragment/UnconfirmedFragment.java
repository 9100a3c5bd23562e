/*
 * Shows a paged list of invitations requested with "PENDING" and "VISITOR", ten per page, where a
 * row can be opened, used to start a consultation, or cancelled. initView binds the views and
 * creates the presenter with this fragment as its view. initNewLogic then builds and attaches the
 * adapter, reads the session label from a SendInviteActivity host and requests page 1. The
 * overridden onLoad and cancelInvite methods update mDataSource, the adapter and the page counter,
 * and isCurrentSession is handed to the adapter before each batch of rows.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.kotlin.employeeentry.EmployeeNavigator;
import com.brivomex.imaster.exhibit.kotlin.widget.SessionChangeListener;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.presenter.InvitePresenterImpl;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.UnconfirmedAdapter;
import com.brivomex.imaster.exhibit.mine.manageinvite.contract.InviteCancelView;
import com.brivomex.imaster.exhibit.mine.manageinvite.contract.InvitePresenter;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 待确认发出
 *
 */
public class UnconfirmedFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener, SessionChangeListener, InviteCancelView {

    @BindView(R.id.rv_unconfirmed)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private Unbinder unbinder;
    @BindString(R.string.dialog_loding)
    String mTipLoading; //取消loading
    private List<InviteListData> mDataSource = new ArrayList<>();
    /**
     * Next page to request: getData resets it to 1 and each accepted page moves it forward, so
     * load-more asks for the page after the last one shown.
     */
    private int page = 1;
    private int pageSize = 10;
    private UnconfirmedAdapter mAdapter;
    //需要通过activity获取的参数
    private String mSession;        //届
    /**
     * Set by initSession from the host's session label; keeps this true default when the host is
     * not a SendInviteActivity.
     */
    private boolean isCurrentSession = true;//是否是最新一届
    private InvitePresenter mPresenter;

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_unconfirmed;
    }

    @Override
    public void initView(View rootView) {
        unbinder=ButterKnife.bind(this,rootView);
        // Only a SendInviteActivity host supplies the session label and session changes; under any
        // other host, onAction is never registered.
        if (getActivity() instanceof SendInviteActivity){
            ((SendInviteActivity)getActivity()).setOnSessionChangeListener(this);
        }
        mPresenter=new InvitePresenterImpl(this);
    }

    /**
     * initAdapter must run before initRecycler, which attaches mAdapter. getTitle must run before
     * getData so that isCurrentSession is set before the first rows arrive.
     */
    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        getTitle();
        getData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
        getData();
    }

    private void getData(){
        showRefreshView();
        // Resetting to 1 makes this a full reload, shared by the first load, refreshData, the
        // error retry and session changes.
        page = 1;
        mPresenter.loadInviteList(page, pageSize, "PENDING", "VISITOR");
    }

    /**
     * 获取参数
     */
    private void getTitle(){
        if (getActivity() instanceof SendInviteActivity){
            mSession = ((SendInviteActivity)getActivity()).getSession();
            initSession(mSession);
        }
    }

    /**
     * Sets isCurrentSession true only when session equals the fixed escaped string exactly; null
     * or any other label gives false.
     */
    private void initSession(String session){
        //是否为本届
        if (TextUtils.equals(session,"\u672c\u5c4a")){
            isCurrentSession = true;
        }else{
            isCurrentSession = false;
        }
    }

    private void initRecycler(){
        mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter(){
        mAdapter = new UnconfirmedAdapter(getActivity(), mDataSource);
        mAdapter.openLoadAnimation();
        // Registers this fragment as the load-more listener, so reaching the end of mRecyclerView
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            InviteListData info = mAdapter.getData().get(position);
            if (info != null){
                ExhibitorNavigator.startInviteDetail(mContext,info);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_invite_advisory:  //咨询
                    // Three checks share one toast: consulting disabled in AppConfig, a null row,
                    // or no account from MobUserHelper. The consultation opens only when all three
                    // pass.
                    if (!AppConfig.isConsultEnabled()){
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }
                    InviteListData data = mAdapter.getData().get(position);
                    if (data == null){
                        return;
                    }
                    if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }
                    EmployeeNavigator.Companion.openFromInvite(mContext, data);
                    break;
                case R.id.tv_invite_cancel:  //取消邀请
                    // Ignores rapid repeat taps so that one row does not send two cancel requests.
                    if (ClickUtils.isFastDoubleClick()) return;
                    InviteListData info = mAdapter.getData().get(position);
                    if (info == null){
                        return;
                    }
                    String inviteId = info.getId();
                    //取消邀请
                    startProgressDialog(mTipLoading);
                    // The row position goes with the request so that cancelInviteSuccess can
                    // remove that row. The progress dialog stays up until the success or failure
                    // method closes it.
                    mPresenter.cancelInvite(position,inviteId);
                    break;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setPresenter(Object presenter) {
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Uses page as it stands; after a first page with last false, this asks for page 2.
        mPresenter.loadInviteList(page, pageSize, "PENDING", "VISITOR");
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean last, boolean hasMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        mDataSource.clear();
        mDataSource.addAll(data);

        mAdapter.setCurrentSession(isCurrentSession);
        mAdapter.setNewData(mDataSource);
        if (!hasMore){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
        if (!last){
            page++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int realPage, boolean hasMore, Collection data) {
        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd();
        } else {//un empty data
            mAdapter.setCurrentSession(isCurrentSession);
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageNum, boolean isFirstPage, String errMsg) {
        closeRefreshView();
        // Error UI appears only when isCache is false: a retry view for the first page, a
        // load-more failure state for later pages.
        if (!isCache) {
            if (isFirstPage) {
                showNetErrorView(v -> getData());
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void cancelInviteSuccess(int position) {
        stopProgressDialog();
        if (mAdapter == null){
            return;
        }
        mAdapter.remove(position);
        if (mAdapter.getData().size() <= 0){
            showNoneDataView();//更新页面、
        }
        BroadcastHelper.getInstance().sendBroadcast(getContext(), "com.invite.update.count");//更新数量
    }

    @Override
    public void cancelInviteFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    /**
     * 切换届,更新数据
     * @param sessionName
     */
    @Override
    public void onAction(@NotNull String sessionName) {
        initSession(sessionName);
        getData();
    }
}
