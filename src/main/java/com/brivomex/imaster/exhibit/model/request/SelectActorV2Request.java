/*
 * Actor-select request that takes a list of filter answers instead of a tag id string. The list is
 * null until setQuestionList is called, and a null argument is stored as is.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SelectActorV2Request extends ExhIdRequest {
    @Expose
    private List<FilterExhibitorData> questionList;

    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;
    }
    @Override
    public String getCmd() {
        return API.ACTOR_SELECT_V2;
    }
}
