package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Logs in with an email address and password.
 */
public class LoginEnRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.LOGIN_EN;
    }

    @Expose
    public String email;

    @Expose
    public String password;
}
