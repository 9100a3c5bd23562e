package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Enters the exhibition exhibitionId with the logged-in account.
 */
public class ExhibitionLoginRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.EXHIBITION_LOGIN;
    }

    @Expose
    public String exhibitionId;
}
