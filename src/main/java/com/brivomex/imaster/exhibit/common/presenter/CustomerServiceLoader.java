/*
 * load posts one request for the customer-service account. A non-null answer is first written to
 * LocalHelper's cache and then passed to the listener; either failure callback reports the error
 * text instead.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.CallCenterRequests;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;

/**
 * Asks the server for the exhibition's customer-service chat account, keeps it in the local cache
 * for the next time, and tells the listener.
 */
public class CustomerServiceLoader {

    /**
     * Fixed at construction; each load reports to it.
     */
    private final CallCenterRequests.CallCenterListener listener;

    public CustomerServiceLoader(CallCenterRequests.CallCenterListener listener) {
        this.listener = listener;
    }

    public void load() {
        new BaseNewRequest<>(new CustomerServiceRequest()).post(new EFDataCallback<CustomerServiceResponse>(CustomerServiceResponse.class) {
            @Override
            public void onDataSuccess(CustomerServiceResponse data) {
                // A null answer skips the cache and leaves any earlier account there, but it still
                // reaches the listener as a success with null data.
                if (data != null) {
                    LocalHelper.putCustomerService(data);
                }
                listener.onCallCenterAccountLoadSuccess(data);
            }

            @Override
            public void onFailed(String error) {
                // Both failure kinds reach the same listener method.
                listener.onCallCenterAccountFailed(error);
            }

            @Override
            public void onDevFailed(String error) {
                listener.onCallCenterAccountFailed(error);
            }
        });
    }
}
