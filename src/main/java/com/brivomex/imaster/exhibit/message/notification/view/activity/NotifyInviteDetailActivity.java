/*
 * Loads one notification's detail, fills the title, time, content and invitation state, and keeps
 * the result in mNotice so that the accept, refuse and delete buttons act on it. Every action goes
 * through send, which shows progress and broadcasts the change to other screens. After a delete
 * the screen closes; after an answer it reloads the detail to show the new state. Subclasses
 * choose which notification to show by overriding createDetailRequest.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.callback.FailureCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeDetailRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeInviteHandleRequest;
import com.brivomex.imaster.exhibit.model.request.NotifyDelRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

/**
 * 通知详情: one notification (extra "id"; without it the newest invitation notice). Reading it
 * marks it read. An invitation still waiting for the user's answer shows accept and refuse, which
 * change the invitation's state; the notification can be deleted.
 */
public class NotifyInviteDetailActivity extends EFBaseActivity {

    private static final String EXTRA_ID = "id";
    /**
     * Only when this is true does a successful load broadcast the list update.
     * NotifyScheduleDetailActivity writes this key as a literal, so both spellings must stay
     * equal.
     */
    private static final String EXTRA_UNREAD = "unread";

    private TextView mTitleText;
    private TextView mTimeText;
    private TextView mContentText;
    private TextView mStateText;
    private View mActionLayout;
    /**
     * Null until the first load succeeds, and the action handlers ignore taps until then.
     */
    private NoticeDetail mNotice;

    public static void start(Context context, String id, boolean unread) {
        Intent intent = new Intent(context, NotifyInviteDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_UNREAD, unread);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_detail);
        initToolbar(R.drawable.back, getString(R.string.notify_detail_title), true)
                .setNavigationOnClickListener(view -> finish());
        mTitleText = findViewById(R.id.tv_notify_detail_title);
        mTimeText = findViewById(R.id.tv_notify_detail_time);
        mContentText = findViewById(R.id.tv_notify_detail_content);
        mStateText = findViewById(R.id.tv_notify_detail_state);
        mActionLayout = findViewById(R.id.ll_notify_detail_actions);
        findViewById(R.id.tv_notify_detail_agree).setOnClickListener(v -> handleInvite(true));
        findViewById(R.id.tv_notify_detail_refuse).setOnClickListener(v -> handleInvite(false));
        findViewById(R.id.tv_notify_detail_delete).setOnClickListener(v -> deleteNotice());
        // Called last so that every view field is bound before the callback fills it.
        loadDetail();
    }

    /**
     * Hook for subclasses; by default it looks up the "id" extra within the invitation category.
     */
    protected NoticeDetailRequest createDetailRequest() {
        return NoticeDetailRequest.byId(getIntent().getStringExtra(EXTRA_ID), NotifyListActivity.TYPE_INVITE);
    }

    private void loadDetail() {
        showLoadingView();
        new BaseNewRequest<>(createDetailRequest()).post(new EFDataCallback<NoticeDetail>(NoticeDetail.class) {
            @Override
            public void onDataSuccess(NoticeDetail data) {
                // A null reply shows the empty view and leaves mNotice as it was, so after a
                // reload the buttons still act on the previous notice.
                if (data == null) {
                    showNoneDataView();
                    return;
                }
                hiddenEmptyView();
                showNotice(data);
                // The flag is read from the intent on every load, so the reload after an answer
                // broadcasts again if the notice was opened unread.
                if (getIntent().getBooleanExtra(EXTRA_UNREAD, false)) {
                    // The server marked it read: the lists and the badge count again.
                    BroadcastHelper.getInstance().sendBroadcast(NotifyInviteDetailActivity.this, "com.notify.list.update");
                }
            }

            @Override
            public void onFailed(String message) {
                // Retrying from the error view runs the whole load again, loading view included.
                showNetErrorView(message, view -> loadDetail());
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                showNetErrorView(view -> loadDetail());
            }
        });
    }

    private void showNotice(NoticeDetail notice) {
        mNotice = notice;
        mTitleText.setText(notice.getTitle());
        mTimeText.setText(DateUtils.formatDate(notice.getCreateTime(), "yyyy-MM-dd HH:mm"));
        mContentText.setText(notice.getContent());
        // canHandle alone decides whether the buttons show, independent of the state text. For
        // example, a pending invitation that may be answered shows the buttons and hides the state
        // text.
        mActionLayout.setVisibility(notice.canHandle ? View.VISIBLE : View.GONE);
        // The constant is the receiver of equals, so a null inviteState reaches the last branch
        // and hides the state text.
        if (NoticeInviteHandleRequest.APPROVE.equals(notice.inviteState)) {
            mStateText.setText(R.string.notify_invite_state_approved);
            mStateText.setVisibility(View.VISIBLE);
        } else if (NoticeInviteHandleRequest.DISAPPROVE.equals(notice.inviteState)) {
            mStateText.setText(R.string.notify_invite_state_refused);
            mStateText.setVisibility(View.VISIBLE);
        } else {
            mStateText.setVisibility(View.GONE);
        }
    }

    private void handleInvite(boolean agree) {
        if (mNotice == null) {
            return;
        }
        NoticeInviteHandleRequest request = agree ? NoticeInviteHandleRequest.createAgreeInvite(mNotice.getId())
                : NoticeInviteHandleRequest.createRefuseInvite(mNotice.getId());
        // finishWhenDone is false: the screen stays open and reloads, so the state text and
        // buttons reflect the answer.
        send(request, getString(agree ? R.string.notify_invite_agreed : R.string.notify_invite_refused), false);
    }

    private void deleteNotice() {
        if (mNotice == null) {
            return;
        }
        // finishWhenDone is true: the notice no longer exists, so the screen closes instead of
        // reloading it.
        send(new NotifyDelRequest(mNotice.getId()), getString(R.string.notify_deleted), true);
    }

    /**
     * Shared by the answer and delete actions; any ExhIdRequest can be sent this way.
     */
    private void send(ExhIdRequest request, final String doneText, final boolean finishWhenDone) {
        startProgressDialog(null);
        // The lambda is FailureCallback's failure handler: it hides the progress dialog and toasts
        // the message it is given.
        new BaseNewRequest<>(request).post(new FailureCallback<Object>(Object.class, message -> {
            stopProgressDialog();
            showToast(message);
        }) {
            @Override
            public void onDataSuccess(Object data) {
                stopProgressDialog();
                showToast(doneText);
                // Two actions are broadcast, so both the invitation screens and the notification
                // lists can refresh after any change.
                BroadcastHelper.getInstance().sendBroadcast(NotifyInviteDetailActivity.this,
                        "com.invite.status.change", "com.notify.list.update");
                if (finishWhenDone) {
                    finish();
                } else {
                    loadDetail();
                }
            }
        });
    }

    /**
     * The notification with the state of the invitation it is about (PENDING, APPROVE or
     * DISAPPROVE) and whether this user may still answer it.
     */
    static class NoticeDetail extends NoticeListData {
        /**
         * Compared against NoticeInviteHandleRequest.APPROVE and DISAPPROVE; any other value, null
         * included, hides the state text.
         */
        String inviteState;
        /**
         * Controls only whether the accept and refuse buttons are visible.
         */
        boolean canHandle;
    }
}
