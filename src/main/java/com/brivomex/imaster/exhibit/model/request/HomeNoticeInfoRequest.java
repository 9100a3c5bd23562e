package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The latest notice for the home page's notice line.
 */
public class HomeNoticeInfoRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.HOME_NOTICE_INFO;
    }
}
