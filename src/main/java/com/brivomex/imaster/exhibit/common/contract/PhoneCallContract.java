package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

/**
 * The answer to whether the user may call a visitor now (CallPresenter.checkPhoneCall).
 */
public class PhoneCallContract {

    public interface PhoneCallView {

        void onPhoneCallResponse(PhoneCallResponse response);

        void onPhoneCallResponseFailed(String message);
    }
}
