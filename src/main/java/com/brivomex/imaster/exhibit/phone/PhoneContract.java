/*
 * Declares the view callbacks for getting and unbinding a virtual phone number, and an abstract
 * presenter base that stores its view in a package-private field.
 */
package com.brivomex.imaster.exhibit.phone;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;

public class PhoneContract {

    public interface PhoneView {
        void onVirtualPhoneSuccess(VirtualPhoneResponse virtualPhone);

        void onVirtualPhoneFailed(String message);

        void onUnbindVirtualPhone(boolean isSuccess);
    }

    public static abstract class PhoneBasePresenter implements BaseMvpContract {
        PhoneView view;

        public PhoneBasePresenter(PhoneView view) {
            this.view = view;
        }
    }
}
