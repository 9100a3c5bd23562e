package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The company information of the exhibitor id.
 */
public class CompanyInfoRequset extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.COMPANY_INFO_BY_ID;
    }

    @Expose
    public String id;
}
