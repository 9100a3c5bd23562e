package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Asks for an SMS login code for mobile (in the country countryCode, e.g. "86"); graphicCode is
 * the picture code the user typed, when one was asked for.
 */
public class SmsCodeRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.SMS_CODE;
    }

    @Expose
    public String mobile;

    @Expose
    public String graphicCode;

    @Expose
    public String countryCode;
}
