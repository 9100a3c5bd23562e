package com.brivomex.imaster.exhibit.model.response;

/**
 * A detail page as the server sends it: title, cover image, subtitle (the release day, a
 * company) and the body's paragraphs, one a line.
 */
public class WebDetailData {

    private String title;

    private String coverIcon;

    private String subtitle;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }
}
