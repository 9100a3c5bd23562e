/*
 * Pairs a presenter that resets the password for a mobile number with a view told of success, with
 * a login response, or of failure.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public class ResetPasswordContract {

    public interface ResetPasswordPresenter {
        void resetPassword(String mobile, String pwd);
    }


    public interface ResetPasswordView {
        void onSuccess(LoginResponse response);

        void onFailed(String msg);
    }
}
