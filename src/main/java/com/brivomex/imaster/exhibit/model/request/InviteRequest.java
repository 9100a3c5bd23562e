/*
 * Request body for the invite command, carrying a user account id and a function code.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class InviteRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.INVITE;
    }
    @Expose
    public String userAccoundId;

    @Expose
    public String functionCode;

    /**
     * Arguments are stored in order: the first becomes userAccoundId and the second functionCode.
     */
    public static InviteRequest createRequest(String id,String code) {
        InviteRequest request = new InviteRequest();
        request.userAccoundId = id;
        request.functionCode = code;
        return request;
    }
}
