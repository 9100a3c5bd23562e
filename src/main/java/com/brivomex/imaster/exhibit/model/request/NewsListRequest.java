package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The exhibition's news of one type (0: all), newest first.
 */
public class NewsListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.NEWS_LIST;
    }

    @Expose
    public int newsType;
}
