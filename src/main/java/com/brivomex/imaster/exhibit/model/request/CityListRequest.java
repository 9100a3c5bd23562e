package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The cities of the province provinceId. Sent as a GET.
 */
public class CityListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CITY_LIST;
    }

    @Expose
    private String provinceId;

    public CityListRequest(String provinceId) {
        this.provinceId = provinceId;
    }
}
