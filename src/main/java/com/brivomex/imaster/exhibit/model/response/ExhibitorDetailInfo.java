package com.brivomex.imaster.exhibit.model.response;

/**
 * One line of an exhibitor's basic information, e.g. title "Website" with its content.
 */
public class ExhibitorDetailInfo {

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
