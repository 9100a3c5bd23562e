package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The current exhibition's information for the home page title.
 */
public class GetExhibitionRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.GET_EXHIBITION;
    }
}
