/*
 * Asks the server for the exhibition's meeting list under MEETING_LIST; it declares no fields of
 * its own.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The exhibition's meeting schedule.
 */
public class MeetingListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.MEETING_LIST;
    }
}
