package com.brivomex.imaster.exhibit.model.response;

/**
 * App version information. The service hot-line number travels with it.
 */
public class AppVersionData {

    private String serviceMobile;

    public String getServiceMobile() {
        return serviceMobile;
    }
}
