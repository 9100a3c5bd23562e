/*
 * Request body for the create-virtual-phone command. createRequest stores the given id as
 * userAccountId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class VirtualPhoneRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CREATE_VIRTUAL_PHONE;
    }
    @Expose
    public String userAccountId;

    public static VirtualPhoneRequest createRequest(String id){
        VirtualPhoneRequest request=new VirtualPhoneRequest();
        request.userAccountId=id;
        return request;
    }
}
