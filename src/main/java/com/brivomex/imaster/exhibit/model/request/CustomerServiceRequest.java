/*
 * Requests the current exhibition's online customer-service agent; the body holds only the
 * inherited exhId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The exhibition's online customer-service agent.
 */
public class CustomerServiceRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CUSTOMER_SERVICE;
    }
}
