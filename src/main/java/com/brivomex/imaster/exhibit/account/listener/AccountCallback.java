package com.brivomex.imaster.exhibit.account.listener;

/**
 * Reports how a request that the caller waits on ended: success or failure.
 */
public interface AccountCallback {
    void onSuccess();

    void onFailure();
}
