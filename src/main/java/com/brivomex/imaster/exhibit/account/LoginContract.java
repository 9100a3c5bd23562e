/*
 * Defines the login screen's view and presenter pair. The presenter logs in, registers with an SMS
 * code, requests a code, stores an account with a Context, builds a device info string and runs a
 * countdown. The view hears of login success, failure or timeout and of the SMS request's result.
 */
package com.brivomex.imaster.exhibit.account;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

/**
 * class description：登录相关接口
 */

public class LoginContract {
    public interface LoginView {
        void loginSuccess(BaseResponse<LoginResponse> result);
        void loginFailed(String msg);
        void loginTimeOut();
        void getSmsCodeSuccess();
        /**
         * Receives the whole BaseResponse rather than a message string.
         */
        void getSmsCodeFailed(BaseResponse baseResponse);

    }

    public interface LoginPresenter extends BaseMvpContract {
        void login(String mobile, String pwd, String appType);
        void register(String mobile, String smsCode, String pwd);
        void getSmsCode();
        void saveAccount(Context context, String account);
        /**
         * Unlike the other presenter calls, this one returns its result directly instead of going
         * through the view.
         */
        String getDeviceInfo(Context context);
        void countDown();
    }
}
