/*
 * Shows a paged feed of exhibitor-circle posts in a pull-to-refresh list and lets the user comment
 * on them through a comment box owned by MainActivity. onCreateView inflates or reuses the root
 * view and binds fields, then onActivityCreated runs initWidget before initEvent, which builds the
 * presenter and adapter and requests the first page. The presenter answers through the
 * ExhibitorsView callbacks, which fill the adapter, advance mCurPage and switch between the list
 * and the empty view. For a comment, showEditBox stores the target row in mViewHelper,
 * onCommentSendClick reads it back for the presenter, and onAddCommentSuccess inserts a locally
 * built comment. A broadcast, a swipe and the retry buttons all reload from page one.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.db.gen.UserInfoNewDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.ExhibitorsContract;
import com.brivomex.imaster.exhibit.message.exhibitors.presenter.ExhibitorsPresenterImpl;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.helper.ExhibitorsViewHelper;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.KeyboardHeightUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 掌上展商圈
 */
public class ExhibitorsFragment extends EFBaseFragment implements ExhibitorsContract.ExhibitorsView, PreTouchRecyclerView.OnPreTouchListener, EFCommentBox.OnCommentSendClickListener {
    /**
     * PAGE_START is the first page number, and mCurPage is the next page to request. Each
     * successful first or further load increments it, so after page 1 arrives load-more asks for
     * 2, then 3.
     */
    public static final int PAGE_START = 1;
    public static final int TOTAL_PAGE = 10;
    private int mCurPage = PAGE_START;

    @BindView(R.id.rv_message_exhibitors_content)
    PreTouchRecyclerView mRecyclerView;

    @BindView(R.id.ev_exhibitor_circle_empty)
    EFEmptyView mEmptyView;

    @BindView(R.id.refresh_message_exhibitor_circle)
    SwipeRefreshLayout mRefreshView;

    /**
     * Not bound from the layout; initWidget takes it from the host activity, and the handler,
     * keyboard observer and send callback all drive this same instance.
     */
    EFCommentBox mCommentBox;
    private Unbinder mUnbinder;
    /**
     * Holds the selected view, comment view and circle position between showEditBox, the keyboard
     * callbacks and onCommentSendClick.
     */
    private ExhibitorsViewHelper mViewHelper;
    /**
     * Kept across view recreation so onCreateView can hand back the same inflated layout instead
     * of inflating again.
     */
    private View mRootView;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    @BindString(R.string.network_err)
    String mTipNetWorkError;

    @BindString(R.string.base_toast_input_content)
    String mTipCommentEmpty;

    private ExhibitorsCircleAdapter mAdapter;
    private ExhibitorsPresenterImpl mPresenter;
    private int mOffsetY;
    /**
     * The single stored user row, read once in initWidget; createComment uses it as the author of
     * comments added locally.
     */
    private UserInfoNew mCacheInfo;
    private UserInfoNewDao mUserDao;

    public static ExhibitorsFragment sFragment;
    /**
     * Any message closes the comment box without the flag that onCommentSendClick passes;
     * onPreTouch posts here so the close happens after the current touch dispatch returns.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCommentBox.dismiss(false);
        }
    };

    /**
     * For the update action, resets to page one and reloads only when connected; no loading view
     * is shown, so the current list stays until the callbacks replace it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals("com.exhibitor.circle.update", intent.getAction())) {
                mCurPage = PAGE_START;
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    mPresenter.loadExhibitorCircle(mCurPage, false);
                }
            }
        }
    };

    private NetworkUtils mNetUtils = new NetworkUtils();
    /**
     * Initial backing list passed to the adapter; later reads go through mAdapter.getData().
     */
    private List<ExhibitorCircleData> mDatas = new ArrayList<>();
    /**
     * Snapshot of the most recent first page that came back flagged as cached.
     */
    private List<ExhibitorCircleData> mCacheData;

    /**
     * 获取Fragment
     *
     * @param bundle arguments
     * @return -
     */
    public static ExhibitorsFragment getInstance(com.brivomex.base.model.FragmentArgs bundle) {
        // The arguments are ignored; each call returns a fresh fragment.
        return new ExhibitorsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the cached root is still attached to an old parent, it is detached so it can be
        // returned again, and fields are rebound only when no unbinder exists. A cached root
        // without a parent falls through and a new layout is inflated.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
                if (mUnbinder == null) {
                    mUnbinder = ButterKnife.bind(this, mRootView);
                }
                return mRootView;
            }
        }
        // Not attached here; the fragment framework adds the returned view to the container.
        mRootView = inflater.inflate(R.layout.fragment_message_exhibitors, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWidget must run first because the listeners set up in initEvent call mPresenter,
        // which initWidget creates.
        initWidget();
        initEvent();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // The cast requires the host to be MainActivity; any other activity fails here with a
        // ClassCastException.
        mCommentBox = ((MainActivity) getActivity()).getCommentBox();
        mRecyclerView.setOnPreTouchListener(this);
        mCommentBox.setOnCommentSendClickListener(this);
        if (mViewHelper == null) {
            mViewHelper = new ExhibitorsViewHelper(getActivity());
        }

        // Created before the adapter because the adapter is built with this presenter.
        mPresenter = new ExhibitorsPresenterImpl(this, mCommentBox);
        initKeyboardHeightObserver();
        mAdapter = new ExhibitorsCircleAdapter(mContext, mDatas, mPresenter);
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        // Load-more always requests mCurPage, which the success callbacks advance.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadExhibitorCircle(mCurPage, false);
            }
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(),
                mContext.getResources().getColor(R.color.colorPrimaryDark));
        mCacheData = new ArrayList<>();
        mUserDao = GreenDaoManager.getInstance().getSession().getUserInfoNewDao();
        // Queries the stored user table for its single row.
        mCacheInfo = mUserDao.queryBuilder().build().unique();
        // The loading view stays up until a first-page callback switches views; this is the only
        // request made with the flag set to true.
        showLoadingView();
        mPresenter.loadExhibitorCircle(PAGE_START, true);

        // Registered for the same action string that onReceive checks; onDestroyView unregisters
        // it.
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.exhibitor.circle.update");

        mAdapter.setListener(new ExhibitorsCircleAdapter.ChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Opens the detail screen for the post's subject unless that subject is the
                // current user; the id is re-read from the database here rather than from
                // mCacheInfo.
                List<ExhibitorCircleData> data = mAdapter.getData();
                ExhibitorCircleData circleData = data.get(position);
                if (circleData == null) {
                    return;
                }
                String userInfoId = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique().getId();
                if (TextUtils.equals(userInfoId, circleData.getOperateSubjectId())) return;
                ExhibitorDetailActivity.start(getActivity(), circleData.getOperateSubjectId());
            }
        });
    }

    /**
     * The three show helpers keep the list and the empty view mutually exclusive.
     */
    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.showEmpty();
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.showLoading();
    }

    private void showContentView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The view fields are checked for null because this runs from presenter callbacks, which can
     * arrive after unbind has cleared them.
     */
    private void showNetErrorView(String str) {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            // An empty message shows the generic network error, otherwise the message itself. Both
            // retry buttons reload page one behind the loading view when connected, or only show a
            // toast when offline.
            if (TextUtils.isEmpty(str)) {
                mEmptyView.showNetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkConnected(mContext)) {
                            showLoadingView();
                            mPresenter.loadExhibitorCircle(PAGE_START, false);
                        } else {
                            showToast(mNoneNetWorkStr);
                        }
                    }
                });
            } else {
                mEmptyView.showError(str, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkConnected(mContext)) {
                            showLoadingView();
                            mPresenter.loadExhibitorCircle(PAGE_START, false);
                        } else {
                            showToast(mNoneNetWorkStr);
                        }
                    }
                });
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // pause image loading while scrolling, resume when idle
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(ExhibitorsFragment.this).resumeRequests();
                } else {
                    Glide.with(ExhibitorsFragment.this).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that a successful reply advances mCurPage to 2.
                // Offline, the spinner is stopped at once since no callback will arrive.
                mCurPage = PAGE_START;
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    mPresenter.loadExhibitorCircle(mCurPage, false);
                } else {
                    mRefreshView.setRefreshing(false);
                    showToast(getResources().getString(R.string.network_err));
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // The views are unbound and the receiver removed, but mRootView is kept for reuse by the
        // next onCreateView.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        BroadcastHelper.getInstance().unregister(mReceiver);
    }

    public void setPresenter(Object presenter) {

    }

    private void initKeyboardHeightObserver() {
        // isIdent true lets the helper lay the list out around the box, and the view it returns is
        // kept in pendingView. false closes the box and hands that same pendingView back so the
        // helper can restore the layout.
        KeyboardHeightUtils.observe(getActivity(), new KeyboardHeightUtils.OnKeyboardHeightListener() {
            View pendingView;

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight, boolean isIdent) {
                int type = mCommentBox.getCommentType();
                if (isIdent) {
                    pendingView = mViewHelper.onKeyboardShow(mRecyclerView, mCommentBox, type);
                } else {
                    int curOffsetY = mOffsetY;
                    mCommentBox.dismiss(false);
                    mViewHelper.onKeyboardHide(mRecyclerView, mCommentBox, type, pendingView);
                }
            }
        });
    }

    @Override
    public void onCommentSendClick(View v, ExhibitorCircleComment comment, String curContent) {
        // Empty text only shows a toast and leaves the box open.
        if (TextUtils.isEmpty(curContent)) {
            showToast(mTipCommentEmpty);
            return;
        }
        mCommentBox.dismiss(true);
        // Position saved by showEditBox; it is bounds-checked because a refresh can shrink the
        // list while the box is open.
        int adapterPosition = mViewHelper.getCirclePosition();

        if (adapterPosition < 0 || adapterPosition >= mAdapter.getData().size())
            return;

        ExhibitorCircleData curCircleData = mAdapter.getData().get(adapterPosition);
        // The post's district id goes to the presenter together with the row position, which comes
        // back in onAddCommentSuccess.
        mPresenter.addComment(curCircleData.getCommercialDistrictId(), comment, curContent, adapterPosition);
        mCommentBox.clearText();
        mCommentBox.dismiss(true);
    }

    /**
     * 生成评论回复实体
     */
    private ExhibitorCircleComment createComment(ExhibitorCircleComment comment, @NonNull String curContent) {
        ExhibitorCircleComment data = new ExhibitorCircleComment();
        data.setCommentContent(curContent);
        data.setCommentName(mCacheInfo.getName());
        data.setCommentSubjectId(mCacheInfo.getId());
        data.setCommentSubjectType("VISITOR");
        if (comment != null && !TextUtils.isEmpty(comment.getCommentSubjectId())) {
            data.setReceiveCommentSubjectId(comment.getCommentSubjectId());
            data.setReceiveCommentName(comment.getCommentName());
            data.setReceiveCommentSubjectType(comment.getCommentSubjectType());
        }
        return data;
    }

    @Override
    public void onFollowedSuccess(int position, ExhibitorsCircleAdapter.BaseTextViewHolder holder) {

    }

    @Override
    public void onFollowedFailed() {
        showToast(mTipNetWorkError);
    }

    @Override
    public void showEditBox(View view, int position, String content, EFCommentWidgetRootView rootView) {
        // A tapped view takes precedence over a comment root view.
        if (view != null) {
            mViewHelper.setSelectedView(view);
        } else if (rootView != null) {
            mViewHelper.setCommentView(rootView);
        }
        // save circle item position.
        mViewHelper.setCirclePosition(position);
        // The root view's data is the comment being replied to, and it is null for a new top-level
        // comment.
        mCommentBox.show(content, rootView == null ? null : rootView.getData(), false);
    }

    @Override
    public void onAddCommentSuccess(ExhibitorCircleComment comment, String curContent, int position) {
        // position is the row passed to addComment; the new comment goes to the front of that
        // post's comment list and the row is set again so it redraws.
        ExhibitorCircleData circleData = mAdapter.getData().get(position);
        List<ExhibitorCircleComment> commentList = circleData.getData();
        commentList.add(0, createComment(comment, curContent));
        circleData.setData(commentList);
        mAdapter.setData(position, circleData);
    }

    @Override
    public void onAddCommentFailed(String errMsg) {
        // A blank error falls back to the generic network text.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = mTipNetWorkError;
        }
        showToast(errMsg);
    }

    @Override
    public boolean onPreTouch() {
        // 触摸列表,隐藏摸软键盘
        if (mCommentBox != null && mCommentBox.isShowing()) {
            mHandler.sendEmptyMessage(0);
            return false;
        }
        return true;
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        LogUtils.log("onLoadFirstDataEmpty   " + isCache);
        resetRefreshView();
        // An empty cached result only stops the spinner and leaves the screen as it is. Only an
        // empty network result shows the empty view.
        if (!isCache) {
            showEmptyView();
        }
    }

    /**
     * Cached results are also copied into mCacheData. The adapter data is replaced, mCurPage
     * advances, and the list is scrolled back to the top.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection collection) {
        LogUtils.log("onLoadFirstDataSuccess   " + collection.toString());
        if (isCache) {
            mCacheData.clear();
            mCacheData.addAll((List<ExhibitorCircleData>) collection);
        }

        resetRefreshView();
        mAdapter.setNewData((List<ExhibitorCircleData>) collection);
        // hasMore then sets the final load-more state, so it can re-enable loading after this
        // call.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mCurPage++;
        showContentView();
        if (hasMore) {
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.setEnableLoadMore(false);
        }
        smoothMoveToPosition(mRecyclerView, 0);
    }

    @Override
    public void onLoadMoreDataSuccess(int curPage, boolean hasMore, Collection collection) {
        LogUtils.log("onLoadMoreDataSuccess   " + collection.toString());
        // An empty or null page is treated as the end, the same as hasMore being false.
        if (collection != null && !collection.isEmpty()) {
            mAdapter.addData(collection);
            mCurPage++;
            if (hasMore) {
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            }
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isFirstPage, String message) {
        resetRefreshView();
        // Failures of cached loads show nothing. On the first page, the full error view
        // replaces the list only when the list is empty. Otherwise a toast is shown, with fallback
        // text that depends on connectivity. Later pages only mark the load-more footer as failed.
        if (!isCache) {
            if (isFirstPage) {
                if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getData())) {
                    showNetErrorView(message);
                } else if (NetworkUtils.isNetworkConnected(mContext)) {
                    showToast(TextUtils.isEmpty(message) ? mTipNetWorkError : message);
                } else {
                    showToast(TextUtils.isEmpty(message) ? mNetWorkUnused : message);
                }
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Null-checked because callbacks may run after unbind.
     */
    private void resetRefreshView() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    /**
     * Scrolls so that position sits at the top. With rows 3 to 8 visible, position 0 lies above,
     * so smoothScrollToPosition is used. With rows 0 to 5 visible and row 0's top at -120,
     * movePosition is 0 and smoothScrollBy(0, -120) brings it flush with the top.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }
}
