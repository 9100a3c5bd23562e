package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the exhibition's exhibits, filtered by the answered filter questions and the search
 * keywords, in the order productSort names (empty for the server's own order).
 */
public class ExhibitListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.EXHIBIT_LIST;
    }

    @Expose
    private List<FilterExhibitorData> questionList;

    @Expose
    private String productSort;

    @Expose
    private String searchKeywords;

    @Expose
    private int pageNum;

    @Expose
    private int pageRows = 20;

    @Expose
    private String showType = LabelSelectRequest.EXHIBIT_FILTER;

    public static ExhibitListRequest create(int pageNum, List<FilterExhibitorData> questionList, String keywords, String sort) {
        ExhibitListRequest request = new ExhibitListRequest();
        request.pageNum = pageNum;
        request.questionList = questionList == null ? new ArrayList<>() : questionList;
        request.searchKeywords = keywords;
        request.productSort = sort;
        return request;
    }
}
