package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 邀约列表: one page of the user's invitations in verifyState (PENDING, APPROVE, DISAPPROVE) whose
 * sender is of inviteType (VISITOR or ACTOR), of the exhibition exhId or, with pastSession (往届),
 * of the editions before it.
 */
public class InviteListRequest extends ExhIdRequest {

    @Expose
    private int pageNum;

    @Expose
    private int pageSize;

    @Expose
    private String verifyState;

    @Expose
    private String inviteType;

    @Expose
    private boolean pastSession;

    public static InviteListRequest createRequest(int pageNum, int pageSize, String verifyState, String inviteType, boolean pastSession) {
        InviteListRequest request = new InviteListRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.verifyState = verifyState;
        request.inviteType = inviteType;
        request.pastSession = pastSession;
        return request;
    }

    @Override
    public String getCmd() {
        return API.INVITE_LIST;
    }
}
