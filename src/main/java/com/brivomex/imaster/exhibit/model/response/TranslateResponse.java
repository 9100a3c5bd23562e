package com.brivomex.imaster.exhibit.model.response;

/**
 * A translated text.
 */
public class TranslateResponse {

    private String transContent;

    public String getTransContent() {
        return transContent;
    }
}
