/*
 * Request body for the virtual-phone unbind command, naming the virtual phone and its subsId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class VirtualPhoneUnBindRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.UNBIND_VIRTUAL_PHONE;
    }
    @Expose
    public String subsId;
    @Expose
    public String virtualPhone;
    /**
     * Argument order is phone first, then id, and the id is stored as subsId.
     */
    public static VirtualPhoneUnBindRequest createRequest(String phone,String id){
        VirtualPhoneUnBindRequest request=new VirtualPhoneUnBindRequest();
        request.virtualPhone=phone;
        request.subsId=id;
        return request;
    }
}
