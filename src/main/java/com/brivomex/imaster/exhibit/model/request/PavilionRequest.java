/*
 * Asks for the exhibition's halls under PAVILION_LIST.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The exhibition's halls for the pavilion map.
 */
public class PavilionRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.PAVILION_LIST;
    }

    /**
     * This only calls the constructor, since the request has no fields of its own to fill.
     */
    public static PavilionRequest createRequest() {
        return new PavilionRequest();
    }
}
