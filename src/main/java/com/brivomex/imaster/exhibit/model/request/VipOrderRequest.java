package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Names one VIP order. Its own command reads the order; the same body goes to VIP_ORDER_PAY,
 * VIP_ORDER_STATUS and VIP_ORDER_CANCEL through BaseNewRequest.post(cmd, callback).
 */
public class VipOrderRequest extends ExhIdRequest {

    @Expose
    private String orderId;
    @Expose
    private String payChannel;

    public static VipOrderRequest create(String orderId, String payChannel) {
        VipOrderRequest request = new VipOrderRequest();
        request.orderId = orderId;
        request.payChannel = payChannel;
        return request;
    }

    @Override
    public String getCmd() {
        return API.VIP_ORDER_DETAIL;
    }
}
