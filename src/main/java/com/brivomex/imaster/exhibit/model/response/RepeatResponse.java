package com.brivomex.imaster.exhibit.model.response;

/**
 * Answer to a password-reset mail request. sendState tells whether the mail went out.
 */
public class RepeatResponse {

    private boolean sendState;

    public boolean isSendState() {
        return sendState;
    }

    public void setSendState(boolean sendState) {
        this.sendState = sendState;
    }
}
