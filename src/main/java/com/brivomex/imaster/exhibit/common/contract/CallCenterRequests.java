package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;

/**
 * Loading the exhibition's online customer-service account (CustomerServiceLoader) and who is told
 * the result.
 */
public class CallCenterRequests {

    public interface CallCenterListener {

        void onCallCenterAccountLoadSuccess(CustomerServiceResponse data);

        void onCallCenterAccountFailed(String error);
    }
}
