package com.brivomex.imaster.exhibit.model;

/**
 * A message a web page sends to the app through the JavaScript bridge: path names the event
 * (e.g. "payment_status"), routerId carries its value.
 */
public class WebSendBean {

    private String path;

    private String routerId;

    public String getPath() {
        return path;
    }

    public String getRouterId() {
        return routerId;
    }
}
