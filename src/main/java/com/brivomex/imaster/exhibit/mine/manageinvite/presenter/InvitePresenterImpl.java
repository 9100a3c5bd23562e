/*
 * Serves two kinds of list view. Built with an InviteCancelView it loads pages and withdraws
 * invitations; built with an InviteStateView it loads pages and sends answers. loadInviteList
 * reads the session from the host activity on every call, so a reload after a session switch asks
 * for the other edition. Each request is posted through BaseNewRequest, and deliverPage turns a
 * page response into the first-page, empty or more-data callback.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.InviteManageActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.contract.InviteCancelView;
import com.brivomex.imaster.exhibit.mine.manageinvite.contract.InvitePresenter;
import com.brivomex.imaster.exhibit.mine.manageinvite.contract.InviteStateView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteCancelRequest;
import com.brivomex.imaster.exhibit.model.request.InviteListRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeInviteHandleRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.InviteListResponse;

/**
 * Loads the invitation pages of the edition the host shows (本届 / 往届) and sends the cancel and
 * accept / refuse answers. The first page reports (isLastPage, hasNextPage, rows); a failure
 * reports whether it was the first page.
 */
public class InvitePresenterImpl extends BasePresenter implements InvitePresenter {

    /**
     * Only one of these two is set, by whichever constructor ran. cancelInvite needs mCancelView
     * and updateInviteState needs mStateView.
     */
    private InviteCancelView mCancelView;
    private InviteStateView mStateView;

    public InvitePresenterImpl(InviteCancelView view) {
        super(view);
        mCancelView = view;
    }

    public InvitePresenterImpl(InviteStateView view) {
        super(view);
        mStateView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadInviteList(final int pageNum, int pageSize, String verifyState, String inviteType) {
        // mView must be a Fragment, or this cast throws. A detached fragment returns a null
        // activity, and any host other than InviteManageActivity fails the instanceof, so both
        // cases ask for the current edition. For example, a host showing SESSION_PAST gives past =
        // true.
        FragmentActivity host = ((Fragment) mView).getActivity();
        boolean past = host instanceof InviteManageActivity && InviteManageActivity.SESSION_PAST.equals(((InviteManageActivity) host).getSession());
        InviteListRequest request = InviteListRequest.createRequest(pageNum, pageSize, verifyState, inviteType, past);
        new BaseNewRequest<>(request).post(new EFDataCallback<InviteListResponse>(InviteListResponse.class) {
            @Override
            public void onDataSuccess(InviteListResponse data) {
                deliverPage(mView, pageNum, data);
            }

            @Override
            public void onFailed(String message) {
                // Both failure kinds report alike. The third argument tells the view whether the
                // first page failed: true for pageNum 1, false for pageNum 3.
                mView.onLoadDataFailed(false, 0, pageNum == 1, message);
            }

            @Override
            public void onDevFailed(String message) {
                mView.onLoadDataFailed(false, 0, pageNum == 1, message);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliverPage(BaseView view, int pageNum, InviteListResponse data) {
        // A null response counts as having no next page.
        boolean hasNext = data != null && data.isHasNextPage();
        if (pageNum == 1) {
            // Page 1 with a null response, a null list or no rows is reported as empty. Page 1
            // with 20 rows and hasNextPage true gives onLoadFirstDataSuccess(false, true, rows).
            if (data == null || data.getList() == null || data.getList().isEmpty()) {
                view.onLoadFirstDataEmpty(false);
            } else {
                view.onLoadFirstDataSuccess(!hasNext, hasNext, data.getList());
            }
        } else {
            // Later pages are passed on even when null. For example, page 3 with a null response
            // gives onLoadMoreDataSuccess(3, false, null).
            view.onLoadMoreDataSuccess(pageNum, hasNext, data == null ? null : data.getList());
        }
    }

    @Override
    public void cancelInvite(final int position, String inviteId) {
        // Only inviteId goes into the request. position travels through the callback so the view
        // learns which row was withdrawn.
        new BaseNewRequest<>(InviteCancelRequest.createRequest(inviteId)).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                mCancelView.cancelInviteSuccess(position);
            }

            @Override
            public void onFailed(String message) {
                mCancelView.cancelInviteFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                mCancelView.cancelInviteFailed(message);
            }
        });
    }

    /**
     * The body is the notice answer's (id, verifyState, receptionist, verifyContent), sent to the
     * invitation's own state command.
     */
    @Override
    public void updateInviteState(final String inviteState, String inviteId, String receptionist, String content, final int position) {
        // Only the exact APPROVE value builds an acceptance. Any other inviteState, null included,
        // builds a refusal.
        NoticeInviteHandleRequest request = NoticeInviteHandleRequest.APPROVE.equals(inviteState)
                ? NoticeInviteHandleRequest.createAgreeInvite(inviteId, receptionist, content)
                : NoticeInviteHandleRequest.createRefuseInvite(inviteId, receptionist, content);
        // Posted explicitly to API.INVITE_STATE. Any success response counts, and the view gets
        // back the inviteState it passed in, not one read from the response.
        new BaseNewRequest<>(request).post(API.INVITE_STATE, new EFCallback<Object>(Object.class) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                mStateView.updateInviteStateSuccess(inviteState, position);
            }

            @Override
            public void onFailed(String message) {
                mStateView.updateInviteStateFailed(message);
            }
        });
    }
}
