package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;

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

    /**
     * Asks for the joined meetings of type.
     */
    public static void post(String type, Callback callback) {
        ScheduleListRequest request = new ScheduleListRequest();
        request.type = type;
        new BaseNewRequest<>(request).post(callback);
    }

    /**
     * Receives the meetings as a list, null when the answer has none.
     */
    public abstract static class Callback extends EFDataCallback<ArrayList<MeetingResponse.DataListBean.ListDayBean.ListBean>> {
        public Callback() {
            super(MeetingResponse.DataListBean.ListDayBean.ListBean.class, true);
        }
    }
}
