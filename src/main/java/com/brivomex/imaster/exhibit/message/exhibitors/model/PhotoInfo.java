/*
 * Carries image urls, optional thumbnail bounds and a start index as a Parcelable. create copies
 * the given lists, so adding or removing items in the caller's lists afterwards does not change
 * the info. The parcel constructor reads the fields back in the same order that writeToParcel
 * writes them.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the picture viewer opens: the image urls, the on-screen bounds of their thumbnails (may be
 * null when there is nothing to animate from) and the index shown first.
 */
public class PhotoInfo implements Parcelable {

    private List<String> urls;

    private List<Rect> rects;

    /**
     * Index into urls of the image shown first; it is not range-checked here.
     */
    private int index;

    public static PhotoInfo create(List<String> urls, List<Rect> rects, int index) {
        PhotoInfo info = new PhotoInfo();
        // A null list stays null rather than becoming empty, which keeps the rects case of nothing
        // to animate from.
        info.urls = urls == null ? null : new ArrayList<>(urls);
        info.rects = rects == null ? null : new ArrayList<>(rects);
        info.index = index;
        return info;
    }

    private PhotoInfo() {
    }

    /**
     * Must read in writeToParcel's order (urls, rects, index); a list written as null comes back
     * as null.
     */
    protected PhotoInfo(Parcel in) {
        urls = in.createStringArrayList();
        rects = in.createTypedArrayList(Rect.CREATOR);
        index = in.readInt();
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<Rect> getRects() {
        return rects;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(urls);
        dest.writeTypedList(rects);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
