package com.brivomex.imaster.exhibit.meeting;

import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.google.gson.Gson;

/**
 * The exhibition's meeting schedule as last loaded, for the screens opened without one.
 */
public class MeetingDataProvider {

    private static MeetingResponse sLastResponse;

    public static void save(MeetingResponse response) {
        sLastResponse = response;
    }

    /**
     * The last loaded schedule, or an empty one (no groups) before the first load.
     */
    public static MeetingResponse createMeetingResponse() {
        if (sLastResponse != null) {
            return sLastResponse;
        }
        return new Gson().fromJson("{\"dataList\":[]}", MeetingResponse.class);
    }
}
