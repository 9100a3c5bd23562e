/*
 * Pairs a presenter that logs in with an account and password with a view that gets the wrapped
 * login response on success, a message on failure, or a timeout call.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public class PasswordLoginContract {
    public interface PasswordLoginView {
        void loginSuccess(BaseResponse<LoginResponse> result);

        void loginFailed(String msg);

        void loginTimeOut();
    }

    public interface PasswordLoginPresenter extends BaseMvpContract {
        void login(String account, String password);
    }
}
