/*
 * Requests one live's detail; unlike CheckWantLiveRequest, liveId is an int here, so it is sent as
 * a JSON number.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 直播详情：主播、时间、想看的人、展品、推流与拉流地址
 */
public class LiveDetailRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.LIVE_DETAIL;
    }

    @Expose
    public int liveId;
}
