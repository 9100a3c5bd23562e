// Stands in for the outside analytics agent (App.getStatisticsAgent): it records the events and pages it is given, in memory.
package com.brivomex.analytics.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one line per call, in call order, e.g. "event search_used {keyword=bag}" or
 * "pageEnter com.brivomex.imaster.exhibit.account.view.activity.LoginActivity".
 */
public class StatisticsAgent {

    private final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    public void onEvent(Context context, String eventId) {
        records.add("event " + eventId);
    }

    /**
     * Attributes are written sorted by key, so the same call always gives the same line.
     */
    public void onEventWithAttributes(Context context, String eventId, Map<String, String> attributes) {
        records.add("event " + eventId + " " + new TreeMap<>(attributes));
    }

    public void onPageEnter(Context context) {
        records.add("pageEnter " + context.getClass().getName());
    }

    public void onPageLeave(Context context) {
        records.add("pageLeave " + context.getClass().getName());
    }

    public void onPageStart(String pageName) {
        records.add("pageStart " + pageName);
    }

    public void onPageEnd(String pageName) {
        records.add("pageEnd " + pageName);
    }

    /**
     * A copy of the lines recorded so far.
     */
    public List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
