/*
 * Wraps the two requests of one call's life: getVirtualPhone asks for a virtual number for a user
 * account, and unbindVirtualPhone frees it using the number and subsId from that answer. Results
 * go only to the view's callbacks. The presenter keeps no state between the two calls, so the
 * caller must hold the number and subsId until unbinding.
 */
package com.brivomex.imaster.exhibit.phone.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VirtualPhoneRequest;
import com.brivomex.imaster.exhibit.model.request.VirtualPhoneUnBindRequest;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;
import com.brivomex.imaster.exhibit.phone.PhoneContract;

/**
 * Gets a virtual number bound between the user and the visitor for one call, and frees it when
 * the call is over.
 */
public class VirtualPhonePresenter extends PhoneContract.PhoneBasePresenter {

    /**
     * Kept alongside the super call so the callbacks can reach PhoneView methods directly.
     */
    private PhoneContract.PhoneView mView;

    public VirtualPhonePresenter(PhoneContract.PhoneView view) {
        super(view);
        mView = view;
    }

    @Override
    public void start() {
    }

    public void getVirtualPhone(String userAccountId) {
        new BaseNewRequest<>(VirtualPhoneRequest.createRequest(userAccountId))
                .post(new EFDataCallback<VirtualPhoneResponse>(VirtualPhoneResponse.class) {
                    @Override
                    public void onDataSuccess(VirtualPhoneResponse data) {
                        mView.onVirtualPhoneSuccess(data);
                    }

                    // Both failure kinds forward the message unchanged, leaving the view to decide
                    // what to show.
                    @Override
                    public void onFailed(String message) {
                        mView.onVirtualPhoneFailed(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        mView.onVirtualPhoneFailed(message);
                    }
                });
    }

    public void unbindVirtualPhone(String virtualPhone, String subsId) {
        new BaseNewRequest<>(VirtualPhoneUnBindRequest.createRequest(virtualPhone, subsId))
                .post(new EFDataCallback<Object>(Object.class) {
                    @Override
                    public void onDataSuccess(Object data) {
                        mView.onUnbindVirtualPhone(true);
                    }

                    // Unlike getVirtualPhone, these failures drop the message and report only
                    // false.
                    @Override
                    public void onFailed(String message) {
                        mView.onUnbindVirtualPhone(false);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        mView.onUnbindVirtualPhone(false);
                    }
                });
    }
}
