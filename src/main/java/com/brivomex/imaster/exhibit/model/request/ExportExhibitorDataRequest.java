/*
 * Request body for the exhibitor-data export command. It has the same fields and factories as the
 * exhibit export and differs only in the command that getCmd returns.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class ExportExhibitorDataRequest extends ExhIdRequest {

    @Expose
    private String tagId;

    @Expose
    private String email;

    @Expose
    private String searchtName;

    @Override
    public String getCmd() {
        return API.EXPORT_DATA_EXHIBITOR;
    }

    /**
     * Sets tagId and email only; searchtName stays null.
     */
    public static ExportExhibitorDataRequest createExportByTags(String tagId, String email) {

        ExportExhibitorDataRequest request = new ExportExhibitorDataRequest();
        request.tagId = tagId;
        request.email = email;
        return request;

    }

    /**
     * Sets searchtName and email only; tagId stays null.
     */
    public static ExportExhibitorDataRequest createExportBySearch(String searchtName, String email) {

        ExportExhibitorDataRequest request = new ExportExhibitorDataRequest();
        request.searchtName = searchtName;
        request.email = email;
        return request;

    }
}
