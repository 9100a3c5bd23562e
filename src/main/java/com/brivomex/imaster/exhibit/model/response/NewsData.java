package com.brivomex.imaster.exhibit.model.response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One exhibition news item. releaseTime is epoch milliseconds.
 */
public class NewsData {

    private String id;

    private String title;

    private String coverIcon;

    private long releaseTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    /**
     * The release day as "yyyy-MM-dd", or "" when the item has no release time.
     */
    public String getFormatTime() {
        if (releaseTime <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(releaseTime));
    }
}
