/*
 * Asks for the user's own information under MY_INFO; it declares no fields, so nothing needs
 * setting before sending.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The logged-in user's own information.
 */
public class MyInfoRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.MY_INFO;
    }
}
