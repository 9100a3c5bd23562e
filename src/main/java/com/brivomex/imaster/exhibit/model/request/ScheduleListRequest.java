package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The meetings the user joined, by start time: type ALL, CURRENT (not over yet) or PAST.
 */
public class ScheduleListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.SCHEDULE_LIST;
    }

    @Expose
    public String type;
}
