package com.brivomex.imaster.exhibit.model.response;

/**
 * What the exhibitor manual page needs about the exhibitor: its id in the manual system, the
 * data source, the booth area, and whether the exhibitor has entered the manual before
 * (whereEnter).
 */
public class SourceObtainManualResponse {

    private String ambergExhId;

    private String dataSouer;

    private String boothArea;

    private boolean whereEnter;

    public String getAmbergExhId() {
        return ambergExhId;
    }

    public String getDataSouer() {
        return dataSouer;
    }

    public String getBoothArea() {
        return boothArea;
    }

    public boolean isWhereEnter() {
        return whereEnter;
    }
}
