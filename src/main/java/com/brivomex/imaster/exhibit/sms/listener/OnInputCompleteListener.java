package com.brivomex.imaster.exhibit.sms.listener;

/**
 * Told the code once it stands complete in the code field.
 */
public interface OnInputCompleteListener {
    void onInputComplete(String code);
}
