/*
 * Asks the server to send a password-retrieval message for an email address and tells the view
 * whether it was sent. A parsed RepeatResponse decides success through its send-state flag.
 * Failures and dev failures forward the server message to view.onFailed.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.SmsContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.RetrievePasswordRequest;
import com.brivomex.imaster.exhibit.model.response.RepeatResponse;

public class RetrievePasswordPresenter implements SmsContract.SmsPresenter {
    private SmsContract.SmsView view;

    public RetrievePasswordPresenter(SmsContract.SmsView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void sendCode(String email) {
        RetrievePasswordRequest request = new RetrievePasswordRequest();
        request.email = email;
        BaseNewRequest baseNewRequest = new BaseNewRequest(request);
        baseNewRequest.post(new EFDataCallback<RepeatResponse>(RepeatResponse.class) {
            @Override
            public void onDataSuccess(RepeatResponse data) {
                handleRepeatResponse(data);
            }

            public void handleRepeatResponse(RepeatResponse data) {
                // A reply that arrives but reports the message unsent is treated as a failure with
                // an empty text; data must be non-null here, or isSendState throws.
                if (data.isSendState()) {
                    view.onSuccess();
                }else {
                    view.onFailed("");
                }
            }

            @Override
            public void onFailed(String msg) {
                view.onFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base dev-failure handling runs before the view callback.
                super.onDevFailed(msg);
                view.onFailed(msg);
            }
        });
    }

}
