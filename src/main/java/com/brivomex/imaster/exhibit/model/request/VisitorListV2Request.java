/*
 * Paged request for the version-two visitor-list command. createRequest builds it from the filter
 * answers, the page number and the person-list show type. It matches SearchVisitorListRequest
 * except for the command and the lack of an applicationId field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众列表搜索
 */
public class VisitorListV2Request extends ExhIdRequest {

    public static final String VISITOR_LIST = LabelSelectRequest.PERSON_LIST;

    public VisitorListV2Request() {
    }

    @Expose
    private List<FilterExhibitorData> questionList;

    @Expose
    private int pageNum;

    @Expose
    private String showType;

    @Expose
    private String visitorSort;

    @Expose
    private String searchKeywords;

    /**
     * A null questionList becomes an empty list. pageNum is a primitive, so it is stored as given
     * and has no null case.
     */
    public static VisitorListV2Request createRequest(List<FilterExhibitorData> questionList, int pageNum) {
        VisitorListV2Request visitorRequest = new VisitorListV2Request();
        if (questionList == null) {
            questionList = new ArrayList<>();
        }
        visitorRequest.questionList = questionList;
        visitorRequest.pageNum = pageNum;
        visitorRequest.showType = VISITOR_LIST;
        return visitorRequest;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    @Override
    public String getCmd() {
        return API.VISITOR_LIST_V2;
    }
}
