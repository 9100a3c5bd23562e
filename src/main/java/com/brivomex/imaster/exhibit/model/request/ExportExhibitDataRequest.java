/*
 * Request body for the exhibit-data export command, carrying an email address plus either a tag id
 * or a search name. Each factory sets one of the two selectors with the email and leaves the other
 * null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class ExportExhibitDataRequest extends ExhIdRequest {

    @Expose
    private String tagId;

    @Expose
    private String email;

    @Expose
    private String searchtName;

    @Override
    public String getCmd() {
        return API.EXPORT_DATA_EXHIBIT;
    }

    public static ExportExhibitDataRequest createExportByTags(String tagId, String email) {

        ExportExhibitDataRequest request = new ExportExhibitDataRequest();
        request.tagId = tagId;
        request.email = email;
        return request;

    }



    /**
     * Leaves tagId null, so the export is keyed by search name only.
     */
    public static ExportExhibitDataRequest createExportBySearch(String searchtName, String email) {

        ExportExhibitDataRequest request = new ExportExhibitDataRequest();
        request.searchtName = searchtName;
        request.email = email;
        return request;

    }
}
