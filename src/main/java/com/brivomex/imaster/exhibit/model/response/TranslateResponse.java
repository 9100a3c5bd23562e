package com.brivomex.imaster.exhibit.model.response;

/**
 * A translated text. The feed reads it from the whole answer (JsonUtils over the raw JSON), so the
 * text is taken from the answer's data when it is not at the top.
 */
public class TranslateResponse {

    private String transContent;

    private TranslateResponse data;

    public String getTransContent() {
        return transContent != null || data == null ? transContent : data.getTransContent();
    }
}
