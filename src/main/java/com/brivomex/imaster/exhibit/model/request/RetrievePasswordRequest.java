package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Asks for a password-reset mail to email.
 */
public class RetrievePasswordRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.RETRIEVE_PASSWORD;
    }

    @Expose
    public String email;
}
