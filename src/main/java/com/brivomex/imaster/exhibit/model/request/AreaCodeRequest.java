package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Asks for the phone area codes, named in languageType ("cn" or "en").
 */
public class AreaCodeRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.AREA_CODE_LIST;
    }

    @Expose
    public String languageType;

    public AreaCodeRequest(String languageType) {
        this.languageType = languageType;
    }
}
