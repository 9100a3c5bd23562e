/*
 * Holds a tag's id and name and flattens both into a Parcel and back again.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag picked as receiver group of a demand message. Parcelable because the picked tags travel
 * in an Intent.
 */
public class TagData implements Parcelable {

    private String tagId;

    private String tagName;

    public TagData(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, tagId then tagName;
     * changing one order without the other would swap the two values.
     */
    protected TagData(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild TagData objects, and
     * arrays of them, from a parcel.
     */
    public static final Creator<TagData> CREATOR = new Creator<TagData>() {
        @Override
        public TagData createFromParcel(Parcel in) {
            return new TagData(in);
        }

        @Override
        public TagData[] newArray(int size) {
            return new TagData[size];
        }
    };
}
