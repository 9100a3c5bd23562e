package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.Set;

/**
 * One page of a live list. liveType picks the list (live, replay, interested, watched); liveParty
 * filters by who runs the live (0 for all); sponsorRecommendation 1 keeps only the organiser's
 * picks; orderDesc picks the sort; activityType holds the activity type ids to keep (empty for
 * all).
 */
public class LiveQueryListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.LIVE_QUERY_LIST;
    }

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;

    @Expose
    public int liveParty;

    @Expose
    public int sponsorRecommendation;

    @Expose
    public int orderDesc;

    @Expose
    public Set<Integer> activityType;

    @Expose
    public int liveType;
}
