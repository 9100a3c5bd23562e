package com.brivomex.imaster.exhibit.sms.listener;

/**
 * Told whether reading incoming SMS could be set up; onFail returns true when it handled the
 * failure itself.
 */
public interface OnVerifyResultListener {
    void onSuccess();

    boolean onFail();
}
