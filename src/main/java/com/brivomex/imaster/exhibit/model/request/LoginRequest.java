package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Logs in with a mobile number and the SMS code sent to it.
 */
public class LoginRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.LOGIN;
    }

    @Expose
    public String mobile;

    @Expose
    public String smsCode;

    @Expose
    public String countryCode;
}
