/*
 * Request body that answers an invitation notice, identified by id, with an approve or disapprove
 * verdict. Four factories cover the two verdicts. Each verdict has a short form that sets only id
 * and verifyState, and a long form that also records the handling user name and a message.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class NoticeInviteHandleRequest extends ExhIdRequest {

    /**
     * The two values written to verifyState. Each factory picks one, and nothing else sets the
     * field.
     */
    public static final  String DISAPPROVE = "DISAPPROVE";
    public static final  String APPROVE = "APPROVE";

    @Expose
    private String id;

    @Expose
    private String verifyState;

    @Expose
    private String receptionist;

    @Expose
    private String verifyContent;

    @Override
    public String getCmd() {
        return API.NOTICE_INVITE_HANDLE;
    }

    /**
     * Short refusal: receptionist and verifyContent stay null.
     */
    public static NoticeInviteHandleRequest createRefuseInvite(String id) {
        NoticeInviteHandleRequest noticeInviteHandleRequest = new NoticeInviteHandleRequest();
        noticeInviteHandleRequest.id = id;
        noticeInviteHandleRequest.verifyState = DISAPPROVE;
        return noticeInviteHandleRequest;
    }

    public static NoticeInviteHandleRequest createAgreeInvite(String id) {
        NoticeInviteHandleRequest noticeInviteHandleRequest = new NoticeInviteHandleRequest();
        noticeInviteHandleRequest.id = id;
        noticeInviteHandleRequest.verifyState = APPROVE;
        return noticeInviteHandleRequest;
    }

    /**
     * Long refusal, which also stores userName as receptionist and msg as verifyContent. The
     * argument order is id, userName, msg.
     */
    public static NoticeInviteHandleRequest createRefuseInvite(String id, String userName, String msg) {
        NoticeInviteHandleRequest noticeInviteHandleRequest = new NoticeInviteHandleRequest();
        noticeInviteHandleRequest.id = id;
        noticeInviteHandleRequest.verifyState = DISAPPROVE;
        noticeInviteHandleRequest.receptionist = userName;
        noticeInviteHandleRequest.verifyContent = msg;
        return noticeInviteHandleRequest;
    }

    /**
     * Approval counterpart of the long refusal, with the same argument order and fields.
     */
    public static NoticeInviteHandleRequest createAgreeInvite(String id, String userName, String msg) {
        NoticeInviteHandleRequest noticeInviteHandleRequest = new NoticeInviteHandleRequest();
        noticeInviteHandleRequest.id = id;
        noticeInviteHandleRequest.verifyState = APPROVE;
        noticeInviteHandleRequest.receptionist = userName;
        noticeInviteHandleRequest.verifyContent = msg;
        return noticeInviteHandleRequest;
    }
}
