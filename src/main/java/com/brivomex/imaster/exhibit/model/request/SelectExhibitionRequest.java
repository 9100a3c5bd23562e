/*
 * Request body for the exhibition-list command.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.google.gson.annotations.Expose;

public class SelectExhibitionRequest extends ExhIdRequest {
    /**
     * Read from AppFlags.applicationId at construction, so reassigning that flag later does not
     * change requests already built.
     */
    @Expose
    public String applicationId = AppFlags.applicationId;

    @Override
    public String getCmd() {
        return API.EXHIBITION_LIST;
    }
}
