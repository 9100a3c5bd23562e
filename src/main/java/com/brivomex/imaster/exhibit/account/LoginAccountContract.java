/*
 * Declares a login error callback and a login result view that is told when login starts, succeeds
 * with the wrapped response, or fails with a message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public class LoginAccountContract {
    public interface LoginErrorCallback {
        void onError(String msg);
    }
    public interface LoginResultView {
        void onStart();

        void onLoginSuccess(BaseResponse<LoginResponse> result);

        void onLoginFailed(String msg);

    }
}
