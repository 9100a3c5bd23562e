package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The exhibitor's own VIP state: its grade card, the functions of its packages and every grade
 * with its functions.
 */
public class MyVipInfoRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.VIP_MY_INFO;
    }
}
