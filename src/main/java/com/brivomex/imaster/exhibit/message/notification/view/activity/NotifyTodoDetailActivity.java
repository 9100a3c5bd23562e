/*
 * Shows a single to-do taken from the full list. It asks the presenter for every notice of the
 * invitation type and keeps the first one whose invite time equals the extra. No match, or a null
 * list, shows the empty view, and a failed load shows the error view with a retry. The presenter
 * is detached in onDestroy, so replies that come later no longer reach this screen.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.NotifyTodoContract;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyTodoListAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.NotifyTodoPresenter;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.List;

/**
 * 待办详情: the to-do at the time "inviteTime"; with "showGuide" the guide line heads the card.
 */
public class NotifyTodoDetailActivity extends EFBaseActivity implements NotifyTodoContract.View {

    private static final String EXTRA_INVITE_TIME = "inviteTime";
    private static final String EXTRA_SHOW_GUIDE = "showGuide";

    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.tv_notice_todo_detail_time)
    TextView mTextNoticeTime;
    @BindView(R.id.nv_notice_todo_content)
    NoticeTodoView mNoticeView;
    @BindString(R.string.notify_todo_detail_title)
    String mSubTitle;
    @BindString(R.string.notify_todo_detail_guide_title)
    String mGuideTitle;

    private Unbinder mUnbinder;
    private NotifyTodoContract.Presenter mPresenter;
    private String mInviteTime;

    public static void start(Context context, String inviteTime, boolean showGuide) {
        Intent intent = new Intent(context, NotifyTodoDetailActivity.class);
        intent.putExtra(EXTRA_INVITE_TIME, inviteTime);
        intent.putExtra(EXTRA_SHOW_GUIDE, showGuide);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_todo_detail);
        // Must run before the toolbar reads mSubTitle and before mTextNoticeTime is set, since
        // binding fills both.
        mUnbinder = ButterKnife.bind(this);
        initToolbar(R.drawable.back, mSubTitle, true).setNavigationOnClickListener(view -> finish());
        mInviteTime = getIntent().getStringExtra(EXTRA_INVITE_TIME);
        // The header time comes from the extra and is set before loading, so it shows even when no
        // to-do matches.
        mTextNoticeTime.setText(NotifyTodoListAdapter.formatTime(mInviteTime));
        mPresenter = new NotifyTodoPresenter(this);
        showLoadingView();
        // Requests TYPE_INVITE rather than TYPE_TODO; the match then depends only on the invite
        // time.
        mPresenter.loadNotices(NotifyListActivity.TYPE_INVITE);
    }

    @Override
    public void setPresenter(NotifyTodoContract.Presenter presenter) {
    }

    @Override
    public void onLoadNoticeSuccess(List<NoticeTodoDetailResponse> data) {
        if (data != null) {
            for (NoticeTodoDetailResponse notice : data) {
                // TextUtils.equals counts two nulls as equal, so a missing extra matches a notice
                // whose invite time is null.
                if (TextUtils.equals(notice.getInviteTime(), mInviteTime)) {
                    hiddenEmptyView();
                    // The guide title is passed only when showGuide is set; passing null makes
                    // NoticeTodoView hide the guide line.
                    mNoticeView.setNotice(getIntent().getBooleanExtra(EXTRA_SHOW_GUIDE, false) ? mGuideTitle : null, notice);
                    return;
                }
            }
        }
        showNoneDataView();
    }

    @Override
    public void onLoadNoticeFailed(String message) {
        // Retrying shows the loading view again and reloads, and the result comes back through the
        // same two view methods.
        showNetErrorView(message, view -> {
            showLoadingView();
            mPresenter.loadNotices(NotifyListActivity.TYPE_INVITE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Clears the presenter's view reference, so a load still in flight reports to nobody.
        mPresenter.detachView();
    }
}
