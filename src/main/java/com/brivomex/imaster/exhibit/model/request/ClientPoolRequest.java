package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 加入客户池: the visitor's account goes into the exhibitor's customer pool; source says where it
 * was added from (NEWCUSTOMER from the visitor list, PHONE after a call).
 */
public class ClientPoolRequest extends ExhIdRequest {

    @Expose
    private String userAccountId;

    @Expose
    private String source;

    public static ClientPoolRequest createRequest(String userAccountId, String source) {
        ClientPoolRequest request = new ClientPoolRequest();
        request.userAccountId = userAccountId;
        request.source = source;
        return request;
    }

    @Override
    public String getCmd() {
        return API.CLIENT_POOL_ADD;
    }
}
