/*
 * Request body for the phone-call command, carrying the user account id and a function code.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 佳宾录上电话
 * */
public class PhoneCallRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.PHONE_CALL;
    }
    @Expose
    public String userAccountId;

    @Expose
    public String functionCode;

    /**
     * The first argument becomes userAccountId and the second functionCode; neither is checked for
     * null.
     */
    public static PhoneCallRequest createRequest(String id,String code) {
        PhoneCallRequest request = new PhoneCallRequest();
        request.userAccountId = id;
        request.functionCode = code;
        return request;
    }
}
