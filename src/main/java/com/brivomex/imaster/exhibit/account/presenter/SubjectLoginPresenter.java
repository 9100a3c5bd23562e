/*
 * Logs in as a given subject type, optionally scoped to an exhibition id and a person-join id set
 * beforehand. The setters must run before onError, which despite its name builds and posts the
 * login request; empty ids are left off the request. The response's success flag chooses between
 * view.onLoginSuccess and view.onLoginFailed. A present Authorization header replaces
 * AppFlags.authToken, and a timeout calls view.onStart.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.LoginAccountContract;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SubjectLoginRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;

import okhttp3.Headers;

import retrofit2.Call;

public class SubjectLoginPresenter implements LoginAccountContract.LoginErrorCallback {
    /**
     * Empty by default, so onError leaves these fields off the request unless a setter supplied a
     * non-empty value.
     */
    private String exhibitionId = "";
    private String personJoinId = "";

    private LoginAccountContract.LoginResultView view;
    /**
     * Holds the Call of the latest request and is replaced on each onError.
     */
    private Call subjectCall;

    public SubjectLoginPresenter(LoginAccountContract.LoginResultView loginResultView) {
        this.view = loginResultView;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setPersonJoinId(String personJoinId) {
        this.personJoinId = personJoinId;
    }

    @Override
    public void onError(String type) {
        SubjectLoginRequest subjectLoginRequest = new SubjectLoginRequest();
        subjectLoginRequest.subjectType = type;

        // Only non-empty ids are copied, so the request field is left unset by this method instead
        // of being sent as an empty string.
        if (!StringUtils.isEmpty(exhibitionId)) {
            subjectLoginRequest.exhibitionId = exhibitionId;
        }

        if (!StringUtils.isEmpty(personJoinId)) {
            subjectLoginRequest.personJoinId = personJoinId;
        }

        BaseNewRequest request = new BaseNewRequest(subjectLoginRequest, true);
        subjectCall = request.post(new EFCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> response) {
                handleLoginResponse(response);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onLoginFailed(msg);
                }
            }

            public void handleLoginResponse(BaseResponse<LoginResponse> response) {
                if (view != null) {
                    // Success is read from the body's flag; a reply reaching onSuccess with a
                    // failed flag calls onLoginFailed with the server's message.
                    if (response.isSuccess()) {
                        view.onLoginSuccess(response);
                    } else {
                        //登录失败处理
                        view.onLoginFailed(response.getMessage());
                    }
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // Missing headers or a missing Authorization value keep the earlier token.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("subjectLogon token: " + (token == null ? "null" : "<hidden>"));
                    if (token == null) {
                        return;
                    }
                    AppFlags.authToken = token;
                }
            }

            @Override
            public void onLoginTimeOut() {
                // A timeout calls onStart rather than a failure callback, so the view gets no
                // message for it.
                if (view != null) {
                    view.onStart();
                }

            }
        });
    }
}
