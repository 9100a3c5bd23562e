/*
 * Builds the paged exhibitor-list request body, with optional filter answers, tag ids, sort key
 * and search keywords, sent under the command that getCmd returns. Every static factory passes
 * into the four-argument createRequestListByTagsAndAtrName and fills unused arguments with an
 * empty list or an empty string. Page size, showType and queryType therefore keep their field
 * defaults, and tagIds can only be set afterwards through its setter.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListV3Request extends ExhIdRequest{

    private static final String QUERY_TYPE_RANDOM = "RANDOM";
    private static final String QUERY_TYPE_MATCHING = "MATCHING";

    /**
     * Filter answers. The factories never leave this null because they replace a null argument
     * with an empty list, but setQuestionList can still store null.
     */
    @Expose
    private List<FilterExhibitorData> questionList;

    @Expose
    private String tagIds;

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

    /**
     * Starts in matching mode, and no factory or setter here changes it.
     */
    @Expose
    private String queryType = QUERY_TYPE_MATCHING;


    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;

    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public static ExhibitorListV3Request createRequestList(Integer pageNum) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), "", "");
    }

    public static ExhibitorListV3Request createRequestListByTags(Integer pageNum, List<FilterExhibitorData> questionList) {
        return createRequestListByTagsAndAtrName(pageNum, questionList, "", "");
    }

    public static ExhibitorListV3Request createRequestListByAtrName(Integer pageNum, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), exhibitorSort, "");
    }

    public static ExhibitorListV3Request createRequestListByTagsAndAtrName(Integer pageNum, List<FilterExhibitorData> questionList, String exhibitorSort) {
        return createRequestListByTagsAndAtrName(pageNum, questionList, exhibitorSort, "");
    }

    /**
     * The only factory that assigns fields. A null questionList becomes an empty ArrayList, while
     * exhibitorSort and searchKeywords are stored as given, null included. For example,
     * createRequestSearch(2, "shoes") arrives here as (2, empty list, "", "shoes").
     */
    public static ExhibitorListV3Request createRequestListByTagsAndAtrName(Integer pageNum, List<FilterExhibitorData> questionList, String exhibitorSort, String searchKeywords) {
        ExhibitorListV3Request exhibitorRequest = new ExhibitorListV3Request();
        exhibitorRequest.pageNum = pageNum;
        exhibitorRequest.questionList = questionList;
        if (exhibitorRequest.questionList == null) {
            exhibitorRequest.questionList = new ArrayList<>();
        }
        exhibitorRequest.exhibitorSort = exhibitorSort;
        exhibitorRequest.searchKeywords = searchKeywords;
        return exhibitorRequest;
    }

    public static ExhibitorListV3Request createRequestSearch(Integer pageNum, String searchKeywords) {
        return createRequestListByTagsAndAtrName(pageNum, new ArrayList<>(), "", searchKeywords);
    }

    @Override
    public String getCmd() {
        return API.EXHIBITOR_LIST_INCLUDE_FILTER_V2;
    }

    /**
     * Same value as the showType field's default.
     */
    public static final String EXHIBITOR_LIST = LabelSelectRequest.EXHIBITOR_FILTER;

}
