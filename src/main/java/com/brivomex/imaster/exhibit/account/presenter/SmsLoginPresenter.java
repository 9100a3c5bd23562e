/*
 * Handles phone login in two requests. login, despite its name, posts a code request with the
 * mobile number, a graphic code and a country code. register posts the actual login with the
 * mobile number and the received SMS code. Each Call is kept in a field so getSmsCode can cancel
 * whatever is outstanding. Both requests copy a non-null Authorization header into the shared
 * AppFlags.authToken. The last entered mobile number is stored in preferences under psnMobile and
 * read back through getDeviceInfo.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.LoginContract;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LoginRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppFlags;

import okhttp3.Headers;

import retrofit2.Call;

public class SmsLoginPresenter implements LoginContract.LoginPresenter {
    private final LoginContract.LoginView view;
    /**
     * Call for the latest code request started by login; it is replaced on every call.
     */
    private Call smsCodeCall;
    /**
     * Call for the latest login request started by register; it is replaced on every call.
     */
    private Call loginCall;
    private Call pendingCall;

    public SmsLoginPresenter(LoginContract.LoginView view) {
        this.view = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void saveAccount(Context context, String account) {
        // Writes under the psnMobile key; getDeviceInfo reads the same key, so the two must change
        // together.
        com.brivomex.imaster.baselib.utils.storage.preference.PreferencesUtils.put(context, "psnMobile", account);
    }

    @Override
    public String getDeviceInfo(Context context) {
        // Returns an empty string before anything is saved; the cast holds for values written by
        // saveAccount, which stores a String.
        return (String) com.brivomex.imaster.baselib.utils.storage.preference.PreferencesUtils.get(context, "psnMobile", "");
    }

    @Override
    public void register(String account, String smsCode, String countryCode) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.mobile = account;
        loginRequest.smsCode = smsCode;
        loginRequest.countryCode = countryCode;

        BaseNewRequest baseNewRequest = new BaseNewRequest(loginRequest, true);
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
                    // The body's flag decides, so a reply that reaches onSuccess with a failed
                    // flag still calls loginFailed with the server's message.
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
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token: " + (token == null ? "null" : "<hidden>"));
                    if (token == null) {
                        return;
                    }
                    AppFlags.authToken = token;
                }
            }

            @Override
            public void onLoginTimeOut() {
                // A timeout is reported through its own view callback, separate from loginFailed.
                if (view != null) {
                    view.loginTimeOut();
                }
            }
        });
    }

    @Override
    public void countDown() {

    }

    /**
     * Despite its name, this only cancels the outstanding calls. The code request itself is sent
     * by login.
     */
    @Override
    public void getSmsCode() {
        if (smsCodeCall != null) {
            smsCodeCall.cancel();
        }

        if (loginCall != null) {
            loginCall.cancel();
        }

        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    @Override
    public void login(String account, String smsCode, String countryCode) {
        SmsCodeRequest smsCodeRequest = new SmsCodeRequest();
        smsCodeRequest.mobile = account;
        // The second argument fills graphicCode, not an SMS code field.
        smsCodeRequest.graphicCode = smsCode;
        smsCodeRequest.countryCode = countryCode;

        BaseNewRequest baseNewRequest = new BaseNewRequest(smsCodeRequest, true);
        smsCodeCall = baseNewRequest.post(new EFCallback<String>(String.class) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                handleSmsCodeResponse(response);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    // Transport failures pass null instead of a response, so the view's
                    // getSmsCodeFailed must accept a null argument.
                    view.getSmsCodeFailed(null);
                }
            }

            public void handleSmsCodeResponse(BaseResponse<String> response) {
                if (view != null) {
                    if (response.isSuccess()) {
                        view.getSmsCodeSuccess();
                    } else {
                        // On an unsuccessful reply the whole BaseResponse goes to the view, which
                        // can then read its code and message.
                        view.getSmsCodeFailed(response);
                    }
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // A code request can also return an Authorization header, and it overwrites the
                // shared token just as a login does.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("login token: " + (token == null ? "null" : "<hidden>"));

                    if (token == null) {
                        return;
                    }
                    AppFlags.authToken = token;
                }
            }

            @Override
            public void onLoginTimeOut() {
                // A timeout becomes a built response carrying code "1003" rather than null, so the
                // view can tell it apart from the transport failure in onFailed.
                BaseResponse<String> baseResponse = new BaseResponse<String>();
                baseResponse.setCode("1003");
                if (view != null) {
                    view.getSmsCodeFailed(baseResponse);
                }
            }
        });

    }
}
