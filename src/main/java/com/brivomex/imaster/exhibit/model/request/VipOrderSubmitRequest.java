package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Orders the package packageItemId, to be paid by payChannel (a pay method's code);
 * paymentType is the kind of package (0 membership, 1 value-added).
 */
public class VipOrderSubmitRequest extends ExhIdRequest {

    @Expose
    private String packageItemId;
    @Expose
    private String payChannel;
    @Expose
    private String paymentType;

    public static VipOrderSubmitRequest create(String packageItemId, String payChannel, String paymentType) {
        VipOrderSubmitRequest request = new VipOrderSubmitRequest();
        request.packageItemId = packageItemId;
        request.payChannel = payChannel;
        request.paymentType = paymentType;
        return request;
    }

    @Override
    public String getCmd() {
        return API.VIP_ORDER_SUBMIT;
    }
}
