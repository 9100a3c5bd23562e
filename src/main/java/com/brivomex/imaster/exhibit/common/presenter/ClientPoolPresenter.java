/*
 * insertClientPool sends the visitor's account id and its source in one request. It routes the
 * server's answer to the CheckView: the message on success, the failure message otherwise.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.CheckContract;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ClientPoolRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;

/**
 * Puts a visitor into the exhibitor's customer pool; the server's message goes to the view.
 */
public class ClientPoolPresenter {

    private CheckContract.CheckView mView;

    public ClientPoolPresenter(CheckContract.CheckView view) {
        mView = view;
    }

    public void insertClientPool(String source, String userAccountId) {
        // Note the argument order: createRequest takes the account id first and the source second,
        // the reverse of this method's parameters.
        new BaseNewRequest<>(ClientPoolRequest.createRequest(userAccountId, source))
                .post(new EFCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // With CheckView's defaults both outcomes become a toast; a screen that
                        // overrides onFinishRequested decides what a failure does.
                        mView.onNoticeShown(response.getMessage());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.onFinishRequested(message);
                    }
                });
    }
}
