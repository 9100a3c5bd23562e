package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Comments on the business-circle post commercialDistrictId. receiveCommentSubjectId names the
 * commenter replied to, or is empty for a comment on the post itself.
 */
public class ExhibitorCircleCommentRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_COMMENT;
    }

    @Expose
    private String commercialDistrictId;

    @Expose
    private String receiveCommentSubjectId;

    @Expose
    private String commentContent;

    public ExhibitorCircleCommentRequest(String commercialDistrictId, String receiveCommentSubjectId, String commentContent) {
        this.commercialDistrictId = commercialDistrictId;
        this.receiveCommentSubjectId = receiveCommentSubjectId;
        this.commentContent = commentContent;
    }
}
