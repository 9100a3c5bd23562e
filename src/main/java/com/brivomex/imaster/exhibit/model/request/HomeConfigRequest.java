package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The home page configuration: popups, banners and function buttons.
 */
public class HomeConfigRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.HOME_CONFIG;
    }
}
