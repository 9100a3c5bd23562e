/*
 * One screen holds two states: the paged list inside mRefreshView, and one post's detail in
 * mDetailView. showDetail and closeDetail swap between them, and mDetail is non-null only while
 * the detail is shown. A tap on a row stores its position and asks the presenter for that post;
 * the presenter answers through showDetail or showDetailError. A successful like or comment
 * reloads the same detail. A delete or a state error closes the detail and reloads page 1. Back
 * first shuts the comment box, then the detail, and only then leaves.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.BusinessCircleContract;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.BusinessCircleAdapter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.NineGridImageAdapter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.PraiseGridImageAdapter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter.BusinessCirclePresenterImpl;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.PraiseGridView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleListRequest;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 商圈: an exhibitor's business-circle posts (extra "actorId"; "page_tag" "detail" when shown to
 * others, which hides the review badges). A tap opens the post with its likes and comments: like
 * it, comment or reply, and delete one's own post.
 */
public class BusinessCircleActivity extends EFBaseActivity implements BusinessCircleContract.BusinessCircleView {

    /**
     * Rows asked for per page in each list request.
     */
    private static final int PAGE_ROWS = 10;

    private SwipeRefreshLayout mRefreshView;
    private RecyclerView mRecyclerView;
    private View mDetailView;
    private BusinessCircleAdapter mAdapter;
    private BusinessCirclePresenterImpl mPresenter;
    private EFCommentBox mCommentBox;
    private String mActorId;
    /**
     * Last page loaded successfully. It is set only on success, so a failed load-more asks for the
     * same page again.
     */
    private int mPage = 1;
    /**
     * Post shown in the detail view, or null while the list is shown; each detail button does
     * nothing while it is null.
     */
    private BusinessCircleDetailData mDetail;
    /**
     * Adapter position of the opened post, passed to the presenter with likes and comments; -1
     * until the first tap.
     */
    private int mDetailPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_circle);
        // The toolbar arrow goes through onBackPressed, so it shuts the comment box or the detail
        // before leaving.
        initToolbar(R.drawable.back, getString(getTitleRes()), true).setNavigationOnClickListener(view -> onBackPressed());
        mActorId = getActorId();
        mRefreshView = findViewById(R.id.srl_business_circle);
        mRecyclerView = findViewById(R.id.rv_business_circle);
        mDetailView = findViewById(R.id.sv_business_circle_detail);
        // The box is created before the presenter, which receives it.
        mCommentBox = EFCommentBox.attach(this);
        mPresenter = new BusinessCirclePresenterImpl(this, mCommentBox);

        mAdapter = new BusinessCircleAdapter(this, new ArrayList<BusinessCircleData>());
        mAdapter.setDetailType(getIntent().getStringExtra("page_tag"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> loadList(mPage + 1), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mDetailPosition = position;
            startProgressDialog(null);
            // The progress dialog started here is stopped by showDetail or showDetailError.
            mPresenter.loadDetail(mAdapter.getData().get(position).getId());
        });
        // Tapping a row's child shows that post's reason as a toast.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                showToast(getString(R.string.business_circle_reason, mAdapter.getData().get(position).getReason())));
        mRefreshView.setOnRefreshListener(() -> loadList(1));

        findViewById(R.id.tv_business_circle_detail_like).setOnClickListener(v -> {
            if (mDetail != null) {
                mPresenter.praise(mDetail.getId(), mDetailPosition);
            }
        });
        findViewById(R.id.tv_business_circle_detail_comment).setOnClickListener(v -> {
            if (mDetail != null) {
                // The loading flag is set before the click is handed over; this activity's
                // onCommentWidgetClick clears it when the box opens.
                mPresenter.setLoading(true);
                mPresenter.onCommentWidgetClick(v, mDetailPosition, mDetail.getId(), null);
            }
        });
        findViewById(R.id.tv_business_circle_detail_delete).setOnClickListener(v -> {
            if (mDetail != null) {
                mPresenter.delete(mDetail.getId());
            }
        });
        mCommentBox.setOnCommentSendClickListener((v, comment, content) -> {
            // Empty text is rejected with a toast, and the box stays open.
            if (TextUtils.isEmpty(content)) {
                showToast(getString(R.string.base_toast_input_content));
                return;
            }
            if (mDetail != null) {
                // The box is shut before sending; the send itself needs an open detail.
                mCommentBox.dismiss(false);
                mPresenter.comment(mDetail.getId(), comment, content, mDetailPosition);
            }
        });
        // The loading view stays until the first page answers; then it is hidden, or replaced by
        // the empty or error view.
        showLoadingView();
        loadList(1);
    }

    protected int getTitleRes() {
        return R.string.business_circle_title;
    }

    /**
     * The exhibitor whose posts are shown.
     */
    protected String getActorId() {
        return getIntent().getStringExtra("actorId");
    }

    private boolean isMine() {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        // True only for a logged-in user whose exhibitor id equals the shown actorId; a missing or
        // empty actorId never matches.
        return user != null && !TextUtils.isEmpty(mActorId) && mActorId.equals(user.getExhibitorId());
    }

    /**
     * Page 1 replaces the data and decides between the list and the empty view; any other page is
     * appended. For example, page 2 with no next page appends its rows, then ends load-more.
     */
    private void loadList(final int page) {
        new BaseNewRequest<>(new BusinessCircleListRequest(mActorId, page, PAGE_ROWS)).post(new EFDataCallback<BusinessCircleListResponse>(BusinessCircleListResponse.class) {
            @Override
            public void onDataSuccess(BusinessCircleListResponse data) {
                mRefreshView.setRefreshing(false);
                mPage = page;
                // A missing response or page list becomes an empty list; otherwise the rows are
                // copied into a new list.
                ArrayList<BusinessCircleData> list = data == null || data.getPageList() == null
                        ? new ArrayList<BusinessCircleData>() : new ArrayList<>(data.getPageList());
                if (page == 1) {
                    if (list.isEmpty()) {
                        showNoneDataView();
                    } else {
                        hiddenEmptyView();
                    }
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                if (data != null && data.isHasNextPage()) {
                    mAdapter.loadMoreComplete();
                } else {
                    // No next page, or no response: load-more is ended for good.
                    mAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onFailed(String message) {
                mRefreshView.setRefreshing(false);
                // A page-1 failure replaces the screen with an error view that retries page 1; a
                // later page only marks load-more as failed.
                if (page == 1) {
                    showNetErrorView(message, view -> loadList(1));
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onDevFailed(String message) {
                // Developer failures get the base handling and are then treated like any other
                // failure.
                super.onDevFailed(message);
                onFailed(message);
            }
        });
    }

    @Override
    public void showDetail(BusinessCircleDetailData detailData) {
        stopProgressDialog();
        mDetail = detailData;
        ((TextView) findViewById(R.id.tv_business_circle_detail_content)).setText(detailData.getContent());
        // A missing time shows as blank instead of being formatted.
        String time = detailData.getCreateTime();
        ((TextView) findViewById(R.id.tv_business_circle_detail_time)).setText(TextUtils.isEmpty(time) ? "" : DateUtils.formatTime(time));
        NineGridView images = findViewById(R.id.ngv_business_circle_detail_images);
        images.setAdapter(new NineGridImageAdapter(this, detailData.getSenderPicUrls()));
        ((TextView) findViewById(R.id.tv_business_circle_detail_like)).setText(getString(R.string.business_circle_likes, detailData.getLikeTotal()));
        PraiseGridView praiseGrid = findViewById(R.id.pgv_business_circle_detail_praise);
        praiseGrid.setAdapter(new PraiseGridImageAdapter(this, detailData.getLikeHeadPortraits()));
        LinearLayout comments = findViewById(R.id.ll_business_circle_detail_comments);
        // The comments are rebuilt on every call, because showDetail runs again after each like or
        // comment.
        comments.removeAllViews();
        if (detailData.getComments() != null) {
            for (ExhibitorCircleComment comment : detailData.getComments()) {
                final EFCommentWidget widget = new EFCommentWidget(this);
                widget.setCommentText(comment);
                widget.setOnClickListener(v -> {
                    mPresenter.setLoading(true);
                    // A reply uses the comment's getCommentSubjectId as its source and passes the
                    // widget, so the box knows which comment is answered.
                    mPresenter.onCommentWidgetClick(v, mDetailPosition, comment.getCommentSubjectId(), widget);
                });
                comments.addView(widget);
            }
        }
        // Only the owner's posts offer delete.
        findViewById(R.id.tv_business_circle_detail_delete).setVisibility(isMine() ? View.VISIBLE : View.GONE);
        mDetailView.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void showDetailError(String message) {
        stopProgressDialog();
        showToast(TextUtils.isEmpty(message) ? getString(R.string.network_err) : message);
    }

    @Override
    public void onStateError(String message) {
        // The post can no longer be shown as it is, so the detail is closed and the list reloaded
        // from page 1.
        stopProgressDialog();
        showToast(message);
        closeDetail();
        loadList(1);
    }

    @Override
    public void onPraiseSuccess(int position) {
        if (mDetail != null) {
            // The whole detail is reloaded to refresh the count and the avatars; position is not
            // used here.
            mPresenter.loadDetail(mDetail.getId());
        }
    }

    @Override
    public void onPraiseFailed() {
        showToast(getString(R.string.network_err));
    }

    @Override
    public void onCommentSuccess(ExhibitorCircleComment exhibitorComment, String sendId, int position) {
        mCommentBox.clearText();
        if (mDetail != null) {
            mPresenter.loadDetail(mDetail.getId());
        }
    }

    @Override
    public void onCommentFailed() {
        showToast(getString(R.string.network_err));
    }

    /**
     * widget: the comment answered, or null for a comment on the post.
     */
    @Override
    public void onCommentWidgetClick(View view, int position, String sourceId, EFCommentWidget widget) {
        mPresenter.setLoading(false);
        // The answered comment's data goes to the box; null opens a comment on the post itself.
        mCommentBox.show(null, widget == null ? null : widget.getData(), true);
    }

    @Override
    public void onDeleteSuccess() {
        showToast(getString(R.string.business_circle_deleted));
        // Other screens listening for this action can refresh their circle data.
        BroadcastHelper.getInstance().sendBroadcast(this, "com.exhibitor.circle.update");
        closeDetail();
        loadList(1);
    }

    @Override
    public void onDeleteFailed(String message) {
        showToast(message);
    }

    @Override
    public void showLoadingDialog(String message) {
        startProgressDialog(message);
    }

    @Override
    public void dismissLoading() {
        stopProgressDialog();
    }

    private void closeDetail() {
        mDetail = null;
        mCommentBox.dismiss(true);
        mDetailView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back shuts, in order: the comment box, then the detail, then the activity.
        if (mCommentBox.isShowing()) {
            mCommentBox.dismiss(false);
        } else if (mDetail != null) {
            closeDetail();
        } else {
            super.onBackPressed();
        }
    }
}
