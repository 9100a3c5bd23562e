package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The countries a user may pick. Sent as a GET.
 */
public class CountryListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.COUNTRY_LIST;
    }
}
