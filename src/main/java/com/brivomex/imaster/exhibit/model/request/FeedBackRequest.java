/*
 * Sends the user's feedback text; content is public and set directly by the caller, with exhId
 * from the base class.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Sends the user's feedback text.
 */
public class FeedBackRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.FEEDBACK;
    }

    @Expose
    public String content;
}
