package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;

/**
 * Saves the user's exhibition registration: info holds the form's fields by their keywords, plus
 * exhibitionId, registerState, languageType and, when the mobile was entered here, validateCode.
 */
public class CompleteUserInfoRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.COMPLETE_USER_INFO;
    }

    @Expose
    private JsonObject info;

    public static CompleteUserInfoRequest create(String json) {
        CompleteUserInfoRequest request = new CompleteUserInfoRequest();
        request.info = new JsonParser().parse(json).getAsJsonObject();
        return request;
    }
}
