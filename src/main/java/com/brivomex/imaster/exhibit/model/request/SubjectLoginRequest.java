package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Switches the logged-in account to the role subjectType (e.g. VISITOR, EXHIBITOR). exhibitionId
 * and personJoinId, when set, pick the exhibition and the participation to switch to.
 */
public class SubjectLoginRequest implements IHttpApi {
    @Override
    public String getCmd() {
        return API.SUBJECT_LOGIN;
    }

    @Expose
    public String subjectType;

    @Expose
    public String exhibitionId;

    @Expose
    public String personJoinId;
}
