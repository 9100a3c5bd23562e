package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Reads the business card in the uploaded picture url.
 */
public class CardAnalyzeRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CARD_ANALYZE;
    }

    @Expose
    public String url;
}
