/*
 * Builds the paged exhibitor search request, with filter answers, sort key and keywords, under the
 * search command that getCmd returns. It keeps the field layout of ExhibitorListV3Request without
 * tagIds and adds a fixed applicationId. It also offers an extra createRequestSearch overload that
 * takes a sort key. All factories go through the four-argument createRequestListByTagsAndAtrName.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SearchExhibitorListRequest extends ExhIdRequest {

    private static final String QUERY_TYPE_RANDOM = "RANDOM";
    private static final String QUERY_TYPE_MATCHING = "MATCHING";

    @Expose
    private List<FilterExhibitorData> questionList;

    @Expose
    private String exhibitorSort;

    /**
     * 第几页
     */
    @Expose
    private Integer pageNum;

    /**
     * 每页数量
     */
    @Expose
    private int pageRows = 20;

    @Expose
    private String searchKeywords;

    /**
     *展商列表模式
     */
    @Expose
    private String showType = LabelSelectRequest.EXHIBITOR_FILTER;

    @Expose
    private String queryType = QUERY_TYPE_MATCHING;

    /**
     * Sent as a constant string on every request; nothing here changes it.
     */
    @Expose
    private String applicationId = "1";

    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;

    }

    /**
     * Plain listing request: an empty question list, empty sort and empty keywords, with only the
     * page number varying.
     */
    public static SearchExhibitorListRequest createRequestList(Integer pageNum) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), "", "");
    }

    public static SearchExhibitorListRequest createRequestListByTags(Integer pageNum, List<FilterExhibitorData> questionList) {
        return createRequestListByTagsAndAtrName(pageNum, questionList, "", "");
    }

    public static SearchExhibitorListRequest createRequestListByAtrName(Integer pageNum, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), exhibitorSort, "");
    }

    public static SearchExhibitorListRequest createRequestListByTagsAndAtrName(Integer pageNum, List<FilterExhibitorData> questionList, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(pageNum, questionList, exhibitorSort, "");
    }

    /**
     * The only factory that assigns fields. A null questionList is replaced by an empty list, so
     * no factory-built body carries a null list. Sort and keywords are passed through unchanged.
     */
    public static SearchExhibitorListRequest createRequestListByTagsAndAtrName(Integer pageNum, List<FilterExhibitorData> questionList, String exhibitorSort, String searchKeywords) {
        SearchExhibitorListRequest exhibitorRequest = new SearchExhibitorListRequest();
        exhibitorRequest.pageNum = pageNum;
        exhibitorRequest.questionList = questionList;
        if (exhibitorRequest.questionList == null) {
            exhibitorRequest.questionList = new ArrayList<>();
        }
        exhibitorRequest.exhibitorSort = exhibitorSort;
        exhibitorRequest.searchKeywords = searchKeywords;
        return exhibitorRequest;
    }

    public static SearchExhibitorListRequest createRequestSearch(Integer pageNum, String searchKeywords) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), "", searchKeywords);
    }

    /**
     * Example: createRequestSearch(1, sortKey, "tea") yields page 1, an empty question list, that
     * sort key and the keyword "tea".
     */
    public static SearchExhibitorListRequest createRequestSearch(Integer pageNum, String exhibitorSort, String searchKeywords) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), exhibitorSort, searchKeywords);
    }

    @Override
    public String getCmd() {
        return API.SEARCH_EXHIBITOR_LIST;
    }

    /**
     * Same value as the showType field's default.
     */
    public static final String EXHIBITOR_LIST = LabelSelectRequest.EXHIBITOR_FILTER;


}
