package com.brivomex.imaster.exhibit.config.model;

/**
 * A function entry on the "mine" page, as the config sends it: its title and icon url.
 */
public class MineFunctionModel {
    private String title;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
