package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Checks the code mailed to the logged-in user's email; the answer is the user, with the email
 * verified.
 */
public class VerifyEmailCodeRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.VERIFY_EMAIL_CODE;
    }

    @Expose
    public String email;

    @Expose
    public String code;

    public VerifyEmailCodeRequest(String email, String code) {
        this.email = email;
        this.code = code;
    }
}
