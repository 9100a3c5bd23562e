/*
 * Drives the exhibitor circle feed for its view: it requests pages of posts, sends likes and
 * comments, and reports each outcome through ExhibitorsView callbacks. Loaded posts are remembered
 * by id in mShown, so a like result can update the post object as well as its row. Comment drafts
 * live in mDrafts, keyed by source id. openEditBox saves the box's text under the previous source
 * before switching, and a successful comment drops the current source's draft. openEditBox does
 * nothing unless setLoading(true) came first, and it clears that flag itself.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.presenter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.exhibitors.ExhibitorsContract;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.fragment.ExhibitorsFragment;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleCommentRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleListRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCirclePraiseRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleListResponse;
import com.brivomex.imaster.exhibit.model.response.PraiseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the feed, likes and unlikes posts (the shown post and its row change at once), and sends comments. The comment box keeps an unsent text per post or
 * comment answered, offered again when that one is answered next.
 */
public class ExhibitorsPresenterImpl extends BasePresenter implements ExhibitorsContract.ExhibitorsPresenter {

    private final ExhibitorsContract.ExhibitorsView mCircleView;
    private final EFCommentBox mCommentBox;
    /**
     * Unsent comment text keyed by source id (a post's id or a replied-to commenter's id); only
     * non-empty text is stored.
     */
    private final Map<String, String> mDrafts = new HashMap<>();
    /**
     * Every post loaded so far, keyed by commercial district id; a later page with the same id
     * replaces the earlier object, and entries are never removed.
     */
    private final Map<String, ExhibitorCircleData> mShown = new HashMap<>();
    /**
     * Source whose draft the comment box currently belongs to; null before the first openEditBox
     * and after a comment is sent.
     */
    private String mDraftSource;
    /**
     * One-shot gate for openEditBox: setLoading sets it, and openEditBox clears it when it runs.
     */
    private boolean mLoading;

    public ExhibitorsPresenterImpl(ExhibitorsContract.ExhibitorsView view, EFCommentBox commentBox) {
        super(view);
        mCircleView = view;
        mCommentBox = commentBox;
    }

    @Override
    public void start() {
        loadExhibitorCircle(ExhibitorsFragment.PAGE_START, true);
    }

    /**
     * firstLoad: the screen's own first load (the others are refresh, retry and paging); every
     * load asks the server.
     */
    @Override
    public void loadExhibitorCircle(final int page, boolean firstLoad) {
        new BaseNewRequest<>(new ExhibitorCircleListRequest(page, ExhibitorsFragment.TOTAL_PAGE))
                .post(new EFDataCallback<ExhibitorCircleListResponse>(ExhibitorCircleListResponse.class) {
                    @Override
                    public void onDataSuccess(ExhibitorCircleListResponse data) {
                        // A null response or null page list is treated as an empty page, so the
                        // view still gets a success call, with no items.
                        List<ExhibitorCircleData> list = data == null || data.getPageList() == null
                                ? new ArrayList<ExhibitorCircleData>() : data.getPageList();
                        for (ExhibitorCircleData item : list) {
                            mShown.put(item.getCommercialDistrictId(), item);
                        }
                        // hasNextPage counts as false when the response itself is null.
                        onLoadDataSuccess(false, page, ExhibitorsFragment.PAGE_START, data != null && data.isHasNextPage(), list);
                    }

                    @Override
                    public void onFailed(String message) {
                        onLoadDataFailed(false, page, ExhibitorsFragment.PAGE_START, message);
                    }

                    @Override
                    public void onStateCode(String message) {
                        super.onStateCode(message);
                        onLoadDataFailed(false, page, ExhibitorsFragment.PAGE_START, message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        super.onDevFailed(message);
                        // Network-level failures pass a null message, while the business failures
                        // above pass the server's text.
                        onLoadDataFailed(false, page, ExhibitorsFragment.PAGE_START, null);
                    }
                });
    }

    /**
     * Likes the post, or takes the like back when it was liked; the row's heart and count change
     * at once.
     */
    @Override
    public void praiseExhibitor(final String circleId, final int position, final ExhibitorsCircleAdapter.BaseTextViewHolder holder) {
        new BaseNewRequest<>(new ExhibitorCirclePraiseRequest(circleId)).post(new EFDataCallback<PraiseResponse>(PraiseResponse.class) {
            @Override
            public void onDataSuccess(PraiseResponse data) {
                // The post is looked up by id rather than by position, so its object is updated
                // even if the list shifted after the tap.
                ExhibitorCircleData shown = mShown.get(circleId);
                if (data != null && shown != null) {
                    // Like state and total are taken from the server reply rather than toggled
                    // locally, so repeated taps stay in step with the server.
                    shown.setLiked(data.isLiked(), data.getLikeTotal());
                }
                if (data != null && holder != null) {
                    TextView icon = holder.getView(R.id.message_iv_item_exhibitors_follow);
                    // Liked and unliked each get their own colour and icon string, and the count
                    // shows the server's total.
                    icon.setTextColor(Color.parseColor(data.isLiked() ? "#FF7875" : "#FFC069"));
                    icon.setText(data.isLiked() ? R.string.icon_exhibitor_follow : R.string.icon_exhibitor_circle_follow);
                    holder.setText(R.id.tv_support_count_text, String.valueOf(data.getLikeTotal()));
                }
                // The view is told of success even when the reply was null and nothing changed.
                mCircleView.onFollowedSuccess(position, holder);
            }

            @Override
            public void onFailed(String message) {
                mCircleView.onFollowedFailed();
            }

            @Override
            public void onStateCode(String message) {
                super.onStateCode(message);
                mCircleView.onFollowedFailed();
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                mCircleView.onFollowedFailed();
            }
        });
    }

    @Override
    public void addComment(final String circleId, final ExhibitorCircleComment reply, final String content, final int position) {
        // A top-level comment sends an empty receiver; a reply sends the replied-to comment's
        // subject id, or an empty receiver if that id is null.
        String receiver = reply != null && reply.getCommentSubjectId() != null ? reply.getCommentSubjectId() : "";
        new BaseNewRequest<>(new ExhibitorCircleCommentRequest(circleId, receiver, content)).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                // The draft dropped belongs to whichever source the box holds when the reply
                // arrives, which is the one opened last.
                if (mDraftSource != null) {
                    mDrafts.remove(mDraftSource);
                    mDraftSource = null;
                }
                mCircleView.onAddCommentSuccess(reply, content, position);
            }

            @Override
            public void onFailed(String message) {
                mCircleView.onAddCommentFailed(message);
            }

            @Override
            public void onStateCode(String message) {
                super.onStateCode(message);
                mCircleView.onAddCommentFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                mCircleView.onAddCommentFailed(null);
            }
        });
    }

    /**
     * Acts only after setLoading(true), once per tap. sourceId is the post's or the answered
     * commenter's id, under which the unsent text is kept.
     */
    @Override
    public void openEditBox(View view, int position, String sourceId, EFCommentWidgetRootView rootView) {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        // Before switching, the box's text is stored under the old source, or that source's draft
        // is removed if the box is empty; typing "hi" under post A and then opening post B stores
        // "hi" for A and offers B its own draft.
        if (mDraftSource != null && mCommentBox.getText().length() > 0) {
            mDrafts.put(mDraftSource, mCommentBox.getText());
        } else if (mDraftSource != null) {
            mDrafts.remove(mDraftSource);
        }
        mDraftSource = sourceId;
        // A source with no stored draft passes null as the content.
        mCircleView.showEditBox(view, position, mDrafts.get(sourceId), rootView);
    }

    @Override
    public void setLoading(boolean loading) {
        mLoading = loading;
    }
}
