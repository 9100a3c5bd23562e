/*
 * checkPhoneCall builds one request from the visitor's account id and the function code, then
 * posts it. It hands the outcome to the view: the parsed PhoneCallResponse on success, or the
 * message on either failure callback.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.PhoneCallContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PhoneCallRequest;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

/**
 * Asks the server whether the user may call the visitor accountId now (functionCode PHONE): the
 * calls left in the user's package, the visitor's own limits.
 */
public class CallPresenter {

    /**
     * Set once in the constructor; every callback of every check reports here.
     */
    private PhoneCallContract.PhoneCallView mView;

    public CallPresenter(PhoneCallContract.PhoneCallView view) {
        mView = view;
    }

    public void checkPhoneCall(String accountId, String functionCode) {
        new BaseNewRequest<>(PhoneCallRequest.createRequest(accountId, functionCode))
                .post(new EFDataCallback<PhoneCallResponse>(PhoneCallResponse.class) {
                    @Override
                    public void onDataSuccess(PhoneCallResponse data) {
                        mView.onPhoneCallResponse(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // onFailed and onDevFailed both end in onPhoneCallResponseFailed, so the
                        // screen handles a single failure path.
                        mView.onPhoneCallResponseFailed(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        mView.onPhoneCallResponseFailed(message);
                    }
                });
    }
}
