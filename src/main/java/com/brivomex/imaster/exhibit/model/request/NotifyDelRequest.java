/*
 * Request body for the notification-delete command. It holds the notification id, which is fixed
 * at construction and can only be read afterwards.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class NotifyDelRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.NOTIFY_DELETE;
    }

    @Expose
    private String id;


    public NotifyDelRequest(String id){
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
