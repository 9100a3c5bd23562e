package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Puts the meeting meetingId on the user's schedule (join true) or takes it off.
 */
public class ScheduleJoinRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.SCHEDULE_JOIN;
    }

    @Expose
    public String meetingId;

    @Expose
    public boolean join;
}
