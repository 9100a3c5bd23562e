/*
 * Request body for the label-selection command, keyed by a showType string given at construction
 * and changeable through its setter. The static constants are showType values that other requests
 * reuse, such as the exhibitor-list and person-list values.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class LabelSelectRequest extends ExhIdRequest {
    @Expose
    private String showType;

    /**
     * No no-argument constructor is declared, so every instance must be given a showType, which
     * may still be null.
     */
    public LabelSelectRequest(String showType) {
        this.showType = showType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Override
    public String getCmd() {
        return API.LABEL_SELECT_V2;
    }

    //观众类型
    public static final String PERSON_PUBLISH = "ACTOR_PUBLISH";
    //嘉宾类型
    public static final String ACTOR_PUBLISH = "PERSON_PUBLISH";
    //展品类型
    public static final String EXHIBIT_FILTER = "PRODUCT_LIST";
    //展商类型
    public static final String EXHIBITOR_FILTER = "ACTOR_LIST";
    //文章
    public static final String ACTOR_DETAILS = "ACTOR_DETAILS";
    // 观众标签
    public static final String PERSON_LIST = "PERSON_LIST";

    //新增展品
    public static final String PRODUCT_PUBLISH = "PRODUCT_PUBLISH";
}
