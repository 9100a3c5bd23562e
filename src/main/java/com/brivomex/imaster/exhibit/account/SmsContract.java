/*
 * Pairs a presenter that sends an SMS code to a mobile number with a view told of success or
 * failure.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseMvpContract;

public class SmsContract {
    public interface SmsView {
        void onSuccess();

        void onFailed(String msg);
    }

    public interface SmsPresenter extends BaseMvpContract {
        void sendCode(String mobile);
    }
}
