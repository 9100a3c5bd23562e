package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.google.gson.annotations.Expose;

/**
 * Base of the requests that belong to one exhibition: exhId is the exhibition the user has chosen,
 * read when the request is constructed.
 */
public abstract class ExhIdRequest implements IHttpApi {

    @Expose
    public String exhId = UserHelper.getInstance().getExhibitionId();
}
