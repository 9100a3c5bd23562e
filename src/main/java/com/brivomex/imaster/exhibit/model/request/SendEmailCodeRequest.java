/*
 * Asks for an email verification code to be sent to email, under SEND_EMAIL_VERIFY_CODE; its only
 * constructor takes the address.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 发送邮箱验证码
 */
public class SendEmailCodeRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.SEND_EMAIL_VERIFY_CODE;
    }

    @Expose
    public String email;

    public SendEmailCodeRequest(String email) {
        this.email = email;
    }
}
