/*
 * Converts between a flat list of meetings and the nested MeetingResponse shape, in which groups
 * hold days and days hold meetings. convertFromList groups meetings by start day, toDetailData
 * wraps those days in one titled group, and flatten walks a response back to a flat list. The
 * nested beans are built as Gson JSON trees and then deserialized, so the property names written
 * here must match the bean fields that Gson maps.
 */
package com.brivomex.imaster.exhibit.meeting;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a flat list of meetings into the schedule's shape (days, then one group) that the
 * meeting screens show.
 */
public class MeetingDataHelper {

    /**
     * One shared Gson instance serves tree building and deserialization in every method.
     */
    private static final Gson GSON = new Gson();

    /**
     * The meetings by day ("yyyy-MM-dd" of their start), days in the order they first appear.
     */
    public static List<MeetingResponse.DataListBean.ListDayBean> convertFromList(List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetings) {
        // LinkedHashMap keeps days in first-seen order, so days come out sorted only if the input
        // already is; meetings on the 3rd, the 1st and the 3rd give the day 3rd, holding two
        // meetings, followed by the day 1st.
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        // The day key is formatted in the device's default time zone, so a start time near
        // midnight can fall on different days on different devices.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (MeetingResponse.DataListBean.ListDayBean.ListBean meeting : meetings) {
            String day = format.format(new Date(meeting.getStartTime()));
            if (!byDay.containsKey(day)) {
                byDay.put(day, new JsonArray());
            }
            // Each meeting is stored as a JSON tree so that the day object below deserializes in
            // one pass into a ListDayBean together with its list.
            byDay.get(day).add(GSON.toJsonTree(meeting));
        }
        List<MeetingResponse.DataListBean.ListDayBean> days = new ArrayList<>();
        for (Map.Entry<String, JsonArray> entry : byDay.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("day", entry.getKey());
            day.add("list", entry.getValue());
            // Gson skips properties the bean lacks and leaves bean fields without a matching
            // property at their defaults.
            days.add(GSON.fromJson(day, MeetingResponse.DataListBean.ListDayBean.class));
        }
        return days;
    }

    /**
     * A schedule of one group, "My meetings", holding the given days.
     */
    public static MeetingResponse toDetailData(List<MeetingResponse.DataListBean.ListDayBean> days) {
        JsonObject group = new JsonObject();
        // The title is read from string resources through the App singleton, so the application
        // instance must already exist.
        group.addProperty("title", App.getInstance().getString(R.string.meeting_mine_title));
        group.add("listDay", GSON.toJsonTree(days));
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject response = new JsonObject();
        response.add("dataList", groups);
        return GSON.fromJson(response, MeetingResponse.class);
    }

    /**
     * Every meeting of the schedule, group by group and day by day.
     */
    public static List<MeetingResponse.DataListBean.ListDayBean.ListBean> flatten(MeetingResponse response) {
        List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetings = new ArrayList<>();
        // A null response or null group list yields an empty list, never null, and callers test
        // the result with isEmpty.
        if (response == null || response.getDataList() == null) {
            return meetings;
        }
        for (MeetingResponse.DataListBean group : response.getDataList()) {
            // Groups with no days and days with no list add nothing, instead of failing.
            if (group.getListDay() == null) {
                continue;
            }
            for (MeetingResponse.DataListBean.ListDayBean day : group.getListDay()) {
                if (day.getList() != null) {
                    meetings.addAll(day.getList());
                }
            }
        }
        return meetings;
    }
}
