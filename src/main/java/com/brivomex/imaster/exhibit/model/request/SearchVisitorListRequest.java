/*
 * Paged visitor search request. createRequest fills in the filter answers, the page number and the
 * person-list show type. Keywords are added afterwards through setSearchKeywords, and visitorSort
 * has no setter here, so it stays null.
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
public class SearchVisitorListRequest extends ExhIdRequest {


    public static final String VISITOR_LIST = LabelSelectRequest.PERSON_LIST;

    public SearchVisitorListRequest() {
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
     * Constant sent with every request; VisitorListV2Request has no such field.
     */
    @Expose
    private String applicationId = "1";


    public static SearchVisitorListRequest createRequest(List<FilterExhibitorData> questionList, int pageNum) {
        SearchVisitorListRequest visitorRequest = new SearchVisitorListRequest();
        // Replacing null with an empty list keeps questionList non-null in every request that
        // createRequest builds.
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
        return API.SEARCH_VISITOR_LIST;
    }
}
