/*
 * Submits face-verification data and reports to an AccountInteractor, which is also handed to the
 * base presenter. submit posts the request and keeps its Call so that start2 can cancel it later.
 * A success hands the originally submitted data to interactor.verifyCode, and any failure hands
 * the message to interactor.sendCode.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.AccountPresenterContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FaceVerifyRequest;

import retrofit2.Call;

public class FaceVerifyPresenter extends AccountPresenterContract.BaseAccountPresenter {

    /**
     * Only the latest submit's Call is kept, so start2 cancels that one and no earlier ones.
     */
    private Call requestCall;
    private AccountPresenterContract.AccountInteractor interactor;

    public FaceVerifyPresenter(AccountPresenterContract.AccountInteractor interactor) {
        super(interactor);
        this.interactor = interactor;
    }

    @Override
    public void start() {

    }

    @Override
    public void submit(String data) {
        BaseNewRequest request = new BaseNewRequest(FaceVerifyRequest.create(data));
        requestCall = request.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object result) {
                // The server's result is ignored; the interactor receives the data captured from
                // submit.
                if (interactor != null) {
                    interactor.verifyCode(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (interactor != null) {
                    interactor.sendCode(msg);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                if (interactor != null) {
                    interactor.sendCode(msg);
                }
            }
        });
    }

    @Override
    public void start2() {
        // This field is null before the first submit, so calling start2 earlier does nothing.
        if (requestCall != null) {
            requestCall.cancel();
        }
    }
}
