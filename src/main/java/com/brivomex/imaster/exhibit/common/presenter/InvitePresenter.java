/*
 * Two flows share this class, each reporting to its own view. getInvitePermission asks the server
 * about an account and a function code and hands InviteView the response or the error. sendInvite
 * builds a request from the invitation extra and a description and hands InviteSendView the
 * server's message. The constructor chosen decides which view is present.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.InviteContract;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteRequest;
import com.brivomex.imaster.exhibit.model.request.SendInviteRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.InviteResponse;

/**
 * Asks whether the user's package allows an invitation to accountId now, and sends one.
 */
public class InvitePresenter {

    /**
     * Only the field of the constructor used is set and the other stays null, so
     * getInvitePermission needs the InviteView constructor and sendInvite needs the InviteSendView
     * one.
     */
    private InviteContract.InviteView mView;
    private InviteContract.InviteSendView mSendView;

    public InvitePresenter(InviteContract.InviteView view) {
        mView = view;
    }

    public InvitePresenter(InviteContract.InviteSendView view) {
        mSendView = view;
    }

    public void getInvitePermission(String accountId, String functionCode) {
        new BaseNewRequest<>(InviteRequest.createRequest(accountId, functionCode))
                .post(new EFDataCallback<InviteResponse>(InviteResponse.class) {
                    @Override
                    public void onDataSuccess(InviteResponse data) {
                        mView.onInviteResult(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.onInviteError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        // Both failure callbacks report through onInviteError.
                        mView.onInviteError(message);
                    }
                });
    }

    /**
     * The invitation to the exhibitor or visitor of extra, with the text description.
     */
    public void sendInvite(InvitationIntentExtra extra, String description) {
        // The request takes the extra's id, corporate name and user account id, in that order,
        // followed by the description.
        SendInviteRequest request = SendInviteRequest.createRequest(extra.getId(), extra.getCorporateName(),
                extra.getUserAccountId(), description);
        new BaseNewRequest<>(request).post(new EFCallback<Object>(Object.class) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // Success passes on the server's message text, not any data.
                mSendView.onInviteSent(response.getMessage());
            }

            @Override
            public void onFailed(String message) {
                mSendView.onInviteSendFailed(message);
            }
        });
    }
}
