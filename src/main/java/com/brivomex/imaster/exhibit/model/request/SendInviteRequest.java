package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 发送邀约: subjectId is the exhibitor (sent by a visitor) or the visitor (sent by exhibitor
 * staff), userAccountId the invited account when known, description the invitation's text.
 */
public class SendInviteRequest extends ExhIdRequest {

    @Expose
    private String subjectId;

    @Expose
    private String subjectName;

    @Expose
    private String userAccountId;

    @Expose
    private String description;

    public static SendInviteRequest createRequest(String subjectId, String subjectName, String userAccountId, String description) {
        SendInviteRequest request = new SendInviteRequest();
        request.subjectId = subjectId;
        request.subjectName = subjectName;
        request.userAccountId = userAccountId;
        request.description = description;
        return request;
    }

    @Override
    public String getCmd() {
        return API.INVITE_SEND;
    }
}
