package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The pay methods an order may be paid with.
 */
public class PayMethodListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.VIP_PAY_METHODS;
    }
}
