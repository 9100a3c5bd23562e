package com.brivomex.imaster.exhibit.model.response;

/**
 * The current exhibition as the home title shows it.
 */
public class GetExhibitionBean {

    private String exhibitionLogo;

    public String getExhibitionLogo() {
        return exhibitionLogo;
    }
}
