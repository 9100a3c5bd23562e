package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page of the user's friends of subjectType (ACTOR: exhibitors, VISITOR: visitors): the
 * other side of each accepted invitation.
 */
public class FriendListRequest extends ExhIdRequest {

    @Expose
    private String subjectType;
    @Expose
    private int pageNum;
    @Expose
    private int pageRows;

    public static FriendListRequest create(String subjectType, int pageNum, int pageRows) {
        FriendListRequest request = new FriendListRequest();
        request.subjectType = subjectType;
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        return request;
    }

    @Override
    public String getCmd() {
        return API.FRIEND_LIST;
    }
}
