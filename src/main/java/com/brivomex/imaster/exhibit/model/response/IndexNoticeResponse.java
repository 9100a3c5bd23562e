package com.brivomex.imaster.exhibit.model.response;

/**
 * The latest notice line of the home page, in Chinese and in English.
 */
public class IndexNoticeResponse {

    private String content;

    private String enContent;

    public String getContent() {
        return content;
    }

    public String getEnContent() {
        return enContent;
    }
}
