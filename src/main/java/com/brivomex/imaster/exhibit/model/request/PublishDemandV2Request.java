/*
 * Carries a demand message to the server under PUBLISH_DEMAND_V2. Every field is private and has
 * only a setter, so callers fill the request field by field and nothing is read back from it. A
 * field that is never set stays null. The receivers come either from data or from questionList,
 * depending on how the sender chose them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Publishes a demand message. Receivers are the exhibitors in data when the sender picked them,
 * otherwise whoever matches questionList. imgUrl holds the uploaded pictures' names,
 * comma-separated; videoUrl and previewImageUrl a video and its preview.
 */
public class PublishDemandV2Request extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.PUBLISH_DEMAND_V2;
    }

    @Expose
    private String title;

    @Expose
    private String businessType;

    @Expose
    private String content;

    @Expose
    private String operateSubjectType;

    @Expose
    private String imgUrl;

    @Expose
    private String videoUrl;

    @Expose
    private String previewImageUrl;

    @Expose
    private String publishType;

    @Expose
    private List<PublishDemandV2Actor> data;

    @Expose
    private List<FilterExhibitorData> questionList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOperateSubjectType(String operateSubjectType) {
        this.operateSubjectType = operateSubjectType;
    }

    /**
     * Takes the picture names already joined: for example, two uploads a.jpg and b.jpg give
     * "a.jpg,b.jpg". No joining or splitting happens here.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made to that list before
     * sending reach the body.
     */
    public void setData(List<PublishDemandV2Actor> data) {
        this.data = data;
    }

    public void setQuestionList(List<FilterExhibitorData> questionList) {
        this.questionList = questionList;
    }
}
