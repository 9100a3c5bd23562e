package com.brivomex.imaster.exhibit.data.callback;

import android.text.TextUtils;
import android.util.Log;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the server's answer as a BaseResponse whose data is of the given class. HTTP 401 means the
 * login token expired or is unknown and goes to onLoginTimeOut; no answer at all goes to onFailed
 * with ERROR_MESSAGE. A cancelled call reports nothing.
 */
public abstract class EFCallback<T> implements Callback<ResponseBody> {

    public static final String ERROR_MESSAGE = "Request failed, please check the network";

    private static final String TAG = "EFCallback";
    private static final int HTTP_LOGIN_TIMEOUT = 401;
    private static final Gson GSON = new Gson();

    private final Type responseType;
    private boolean wholeResponse;
    private String timeOutMessage = ERROR_MESSAGE;

    public EFCallback(Class<T> clazz) {
        this(clazz, false);
    }

    /**
     * With isList the data is a JSON array of clazz, read as an ArrayList.
     */
    protected EFCallback(Class<?> clazz, boolean isList) {
        Type dataType = isList ? TypeToken.getParameterized(ArrayList.class, clazz).getType() : clazz;
        responseType = TypeToken.getParameterized(BaseResponse.class, dataType).getType();
    }

    /**
     * Set by BaseNewRequest from its flag.
     */
    public void setWholeResponse(boolean wholeResponse) {
        this.wholeResponse = wholeResponse;
    }

    public abstract void onFailed(String message);

    public void onSuccess(BaseResponse<T> response) {
        onSuccess((Object) response);
    }

    /**
     * Receives the BaseResponse for callers that take it untyped; nothing to do by default.
     */
    public void onSuccess(Object response) {
    }

    /**
     * The headers of every answer that arrives, before it is read; the login token is in
     * Authorization. Nothing to do by default.
     */
    public void onSuccessHeader(Headers headers) {
    }

    /**
     * The answer's raw JSON, before it is read. Nothing to do by default.
     */
    public void onNetSuccess(String json) {
    }

    /**
     * The server refused the login token. By default this is a failure with the server's message.
     */
    public void onLoginTimeOut() {
        onFailed(timeOutMessage);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String json;
        try {
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            json = body == null ? null : body.string();
        } catch (IOException e) {
            Log.w(TAG, "reading " + call.request().url(), e);
            onRequestFailed(ERROR_MESSAGE);
            return;
        }
        BaseResponse<T> result = parse(json);
        String serverMessage = result == null || TextUtils.isEmpty(result.getMessage()) ? ERROR_MESSAGE : result.getMessage();
        if (response.code() == HTTP_LOGIN_TIMEOUT) {
            timeOutMessage = serverMessage;
            onLoginTimeOut();
            return;
        }
        if (!response.isSuccessful() || result == null) {
            Log.w(TAG, call.request().url() + " answered HTTP " + response.code());
            onRequestFailed(serverMessage);
            return;
        }
        onSuccessHeader(response.headers());
        onNetSuccess(json);
        onResult(result);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        Log.w(TAG, "no answer from " + call.request().url(), t);
        onRequestFailed(ERROR_MESSAGE);
    }

    /**
     * No readable answer (no connection, HTTP error, not JSON).
     */
    protected void onRequestFailed(String message) {
        onFailed(message);
    }

    protected void onResult(BaseResponse<T> response) {
        if (wholeResponse || response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailed(response.getMessage());
        }
    }

    private BaseResponse<T> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, responseType);
        } catch (JsonParseException e) {
            Log.w(TAG, "not an answer: " + json, e);
            return null;
        }
    }
}
