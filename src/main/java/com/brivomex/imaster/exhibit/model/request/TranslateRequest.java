/*
 * Sends text for translation under TRANSLATE; create is the only way to set the private content
 * field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Translates content between Chinese and English. Sent as a GET.
 */
public class TranslateRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.TRANSLATE;
    }

    @Expose
    private String content;

    /**
     * The content is passed on as given; nothing here checks for null or empty text.
     */
    public static TranslateRequest create(String content) {
        TranslateRequest request = new TranslateRequest();
        request.content = content;
        return request;
    }
}
