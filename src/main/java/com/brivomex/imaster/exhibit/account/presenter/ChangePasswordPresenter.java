/*
 * Posts a password change built from the current and new password and forwards the outcome to the
 * view. A parsed ModifyPwdResponse goes to onModifySuccess, and any failure message goes to
 * onModifyFailed. The view is final and set once in the constructor.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.ModifyPwdContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ModifyPwdRequest;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

public class ChangePasswordPresenter implements ModifyPwdContract.ModifyPwdPresenter {
    private final ModifyPwdContract.ModifyPwdView view;

    public ChangePasswordPresenter(ModifyPwdContract.ModifyPwdView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * Each call posts a new request; nothing here cancels an earlier one, so two calls give two
     * requests and two view callbacks.
     */
    public void changePassword(String password, String passwordNew) {
        BaseNewRequest<ModifyPwdRequest> request = new BaseNewRequest<>(ModifyPwdRequest.createRequest(password, passwordNew));
        request.post(new EFDataCallback<ModifyPwdResponse>(ModifyPwdResponse.class) {

            @Override
            public void onDataSuccess(ModifyPwdResponse data) {
                handleModifyResponse(data);
            }

            public void handleModifyResponse(ModifyPwdResponse response) {
                view.onModifySuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                view.onModifyFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base dev-failure handling runs first, so whatever it does happens before
                // onModifyFailed reaches the view.
                super.onDevFailed(msg);
                view.onModifyFailed(msg);

            }
        });
    }
}
