/*
 * Drives exhibition selection in two steps: init fetches the selectable exhibition data, and
 * search logs in to a chosen exhibition by its id. Both post a BaseNewRequest with an
 * EFDataCallback and report back to the same view. init's callbacks check the view for null, while
 * search's call it directly. A successful search also stores the Authorization header in the
 * shared AppFlags.authToken, where later requests can pick it up.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.support.annotation.NonNull;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.SelectExhibitionContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitionLoginRequest;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppFlags;

import okhttp3.Headers;

public class ExhibitionPresenter implements SelectExhibitionContract.SelectExhibitionPresenter {
    private SelectExhibitionContract.SelectExhibitionView view;

    public ExhibitionPresenter(@NonNull SelectExhibitionContract.SelectExhibitionView view) {

        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void init() {
        // The request is posted with no fields set, so the server receives only what
        // SelectExhibitionRequest holds by default.
        SelectExhibitionRequest request = new SelectExhibitionRequest();

        BaseNewRequest baseNewRequest = new BaseNewRequest<>(request);
        // Unlike search, this callback is built with a second argument of false.
        baseNewRequest.post(new EFDataCallback<SelectExhibitionData>(SelectExhibitionData.class, false) {
            @Override
            public void onDataSuccess(SelectExhibitionData data) {
                handleData(data);
            }

            public void handleData(SelectExhibitionData data) {
                if (view != null) {
                    // Despite the callback's name, this hands over the fetched data; no exhibition
                    // has been chosen at this point.
                    view.onExhibitionSelected(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }
        });
    }

    @Override
    public void search(String id) {
        ExhibitionLoginRequest exhibitionLoginRequest = new ExhibitionLoginRequest();
        // The id is posted as exhibitionId unchanged, so an empty or null id is sent as is.
        exhibitionLoginRequest.exhibitionId = id;

        BaseNewRequest baseNewRequest = new BaseNewRequest(exhibitionLoginRequest);
        baseNewRequest.post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onDataSuccess(LoginResponse data) {
                handleLoginResponse(data);
            }

            public void handleLoginResponse(LoginResponse response) {
                // The parsed LoginResponse goes to onLoginSuccess, while both kinds of failure go
                // to onInvalid with their message.
                view.onLoginSuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                view.onInvalid(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                view.onInvalid(msg);
            }

            // If headers are present but Authorization is missing, AppFlags.authToken keeps
            // any earlier token.
            @Override
            public void onSuccessHeader(Headers headers) {
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("selectExhibitionLogin token: " + (token == null ? "null" : "<hidden>"));
                    if (token != null) {
                        AppFlags.authToken = token;
                    }
                }
            }

        });
    }
}
