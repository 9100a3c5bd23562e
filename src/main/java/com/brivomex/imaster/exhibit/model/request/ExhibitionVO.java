package com.brivomex.imaster.exhibit.model.request;

/**
 * One exhibition in the exhibition list. startTime and endTime are epoch milliseconds; 0 means
 * the date is not fixed yet.
 */
public class ExhibitionVO {

    private String id;

    private String name;

    private String logoImage;

    private long startTime;

    private long endTime;

    private String address;

    private String organizer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getOrganizer() {
        return organizer;
    }
}
