package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * One page (pageRows a page) of the exhibits of the exhibitor exhibitorId.
 */
public class ExhibitorDetailExhibitListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.EXHIBITOR_DETAIL_EXHIBIT_LIST;
    }

    @Expose
    public String exhibitorId;

    @Expose
    public int pageNum;

    @Expose
    public int pageRows = 20;
}
