package com.brivomex.imaster.exhibit.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One answered filter question: the question and the ids of the answers picked for it. List
 * requests send these as their questionList. tagNames holds the picked answers' names for display
 * only and is not sent. Parcelable for Intents, Serializable because a DemandModel draft holds
 * a list of them.
 */
public class FilterExhibitorData implements Parcelable, Serializable {

    @Expose
    private String questionId;

    @Expose
    private List<String> answerIds;

    public List<String> tagNames = new ArrayList<>();

    public FilterExhibitorData() {
    }

    protected FilterExhibitorData(Parcel in) {
        questionId = in.readString();
        answerIds = in.createStringArrayList();
        tagNames = in.createStringArrayList();
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<String> getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(List<String> answerIds) {
        this.answerIds = answerIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeStringList(answerIds);
        dest.writeStringList(tagNames);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterExhibitorData> CREATOR = new Creator<FilterExhibitorData>() {
        @Override
        public FilterExhibitorData createFromParcel(Parcel in) {
            return new FilterExhibitorData(in);
        }

        @Override
        public FilterExhibitorData[] newArray(int size) {
            return new FilterExhibitorData[size];
        }
    };
}
