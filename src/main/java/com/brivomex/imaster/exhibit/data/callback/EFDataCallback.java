package com.brivomex.imaster.exhibit.data.callback;

import android.util.Log;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;

/**
 * Hands over only the answer's data. An answer whose code is not success goes to onFailed with the
 * server's message (onStateCode for BaseResponse.CODE_STATE); no readable answer goes to
 * onDevFailed.
 */
public abstract class EFDataCallback<T> extends EFCallback<T> {

    private static final String TAG = "EFDataCallback";

    public EFDataCallback(Class<T> clazz) {
        super(clazz, false);
    }

    /**
     * With isList the data is a list of clazz: T is then an ArrayList (or List) of it.
     */
    public EFDataCallback(Class<?> clazz, boolean isList) {
        super(clazz, isList);
    }

    public abstract void onDataSuccess(T data);

    /**
     * A failure of the request itself rather than the server's refusal; the base logs it.
     */
    public void onDevFailed(String message) {
        Log.w(TAG, "request failed: " + message);
    }

    /**
     * The subject of the command is in a state that refuses it; the base logs it.
     */
    public void onStateCode(String message) {
        Log.w(TAG, "refused by state: " + message);
    }

    @Override
    protected void onRequestFailed(String message) {
        onDevFailed(message);
    }

    @Override
    protected void onResult(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onDataSuccess(response.getData());
        } else if (BaseResponse.CODE_STATE.equals(response.getCode())) {
            onStateCode(response.getMessage());
        } else {
            onFailed(response.getMessage());
        }
    }
}
