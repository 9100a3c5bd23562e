/*
 * Builds a password-change request whose two fields are private, so createRequest is the only way
 * to fill them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Changes the logged-in user's password from password to newPassword.
 */
public class ModifyPwdRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.MODIFY_PASSWORD;
    }

    @Expose
    private String password;

    @Expose
    private String newPassword;

    /**
     * The current password comes first and the new one second; swapping the arguments would send
     * the new password as the current one.
     */
    public static ModifyPwdRequest createRequest(String password, String newPassword) {
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.password = password;
        request.newPassword = newPassword;
        return request;
    }
}
