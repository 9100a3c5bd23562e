package com.brivomex.imaster.exhibit.model.response;

/**
 * Answer to a password change. sendState is true when the change took effect and the user has to
 * enter again with the new password.
 */
public class ModifyPwdResponse {

    private boolean sendState;

    public boolean isSendState() {
        return sendState;
    }

    public void setSendState(boolean sendState) {
        this.sendState = sendState;
    }
}
