package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The provinces of the country countryId. Sent as a GET.
 */
public class ProvinceListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.PROVINCE_LIST;
    }

    @Expose
    private String countryId;

    public ProvinceListRequest(String countryId) {
        this.countryId = countryId;
    }
}
