package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 取消邀约: withdraws the sent invitation id while it is still unconfirmed.
 */
public class InviteCancelRequest extends ExhIdRequest {

    @Expose
    private String id;

    public static InviteCancelRequest createRequest(String id) {
        InviteCancelRequest request = new InviteCancelRequest();
        request.id = id;
        return request;
    }

    @Override
    public String getCmd() {
        return API.INVITE_CANCEL;
    }
}
