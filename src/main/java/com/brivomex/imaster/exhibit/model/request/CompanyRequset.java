/*
 * Requests the logged-in exhibitor's company information; only the inherited exhId is sent.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The logged-in exhibitor's company information.
 */
public class CompanyRequset extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.COMPANY_INFO;
    }
}
