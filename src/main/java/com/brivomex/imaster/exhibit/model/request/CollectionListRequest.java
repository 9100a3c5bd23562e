package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of the user's favourites of subjectType (ACTOR, PRODUCT, VISITOR, MEETING), newest
 * first; questionList, when given, keeps only the favourites matching the filter answers. Without
 * it, it is also the body of API.FRIEND_LIST and API.FOOTPRINT_LIST.
 */
public class CollectionListRequest extends ExhIdRequest {

    @Expose
    private String subjectType;
    @Expose
    private int pageNum;
    @Expose
    private int pageRows;
    @Expose
    private List<FilterExhibitorData> questionList;

    public static CollectionListRequest create(String subjectType, int pageNum, int pageRows, List<FilterExhibitorData> questionList) {
        CollectionListRequest request = new CollectionListRequest();
        request.subjectType = subjectType;
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        request.questionList = questionList;
        return request;
    }

    @Override
    public String getCmd() {
        return API.COLLECTION_LIST;
    }
}
