/*
 * Logs in with an email and password through BaseNewRequest with the extra true flag, using an
 * EFCallback that receives the whole BaseResponse rather than just its data. The response's
 * success flag decides between view.loginSuccess and view.loginFailed. The Authorization response
 * header, when present, is saved globally in AppFlags.authToken for later requests. Transport
 * failures and timeouts reach the view through loginFailed and loginTimeOut, each behind a null
 * check on the view.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.PasswordLoginContract;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LoginEnRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppFlags;

import okhttp3.Headers;

import retrofit2.Call;

public class EmailLoginPresenter implements PasswordLoginContract.PasswordLoginPresenter{
    private PasswordLoginContract.PasswordLoginView view;
    /**
     * Holds the Call returned by post for the latest login and is overwritten on each login.
     */
    private Call loginCall;

    public EmailLoginPresenter(PasswordLoginContract.PasswordLoginView view) {
        this.view = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void login(String account, String code) {
        LoginEnRequest enRequest = new LoginEnRequest();
        enRequest.email = account;
        // The second parameter is sent as the password field, whatever its name suggests.
        enRequest.password = code;
        BaseNewRequest baseNewRequest = new BaseNewRequest(enRequest, true);
        loginCall = baseNewRequest.post(new EFCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> response) {
                handleLoginResponse(response);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.loginFailed(msg);
                }
            }

            public void handleLoginResponse(BaseResponse<LoginResponse> response) {
                if (view != null) {
                    // Success is read from the body's flag, so a reply that reaches onSuccess can
                    // still end in loginFailed with the server's message.
                    if (response.isSuccess()) {
                        view.loginSuccess(response);
                    } else {
                        //登录失败处理
                        view.loginFailed(response.getMessage());
                    }
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // Empty or absent headers leave the stored token untouched, and the log line
                // records only whether the token was null, never its value.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token: " + (token == null ? "null" : "<hidden>"));
                    // Without an Authorization header the earlier token is kept rather than
                    // cleared.
                    if (token == null) {
                        return;
                    }
                    AppFlags.authToken = token;
                }
            }

            @Override
            public void onLoginTimeOut() {
                if (view != null) {
                    view.loginTimeOut();
                }
            }
        });

    }
}
