package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Asks for the app's version information, which also carries the service hot-line.
 */
public class AppVersionRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.APP_VERSION;
    }
}
