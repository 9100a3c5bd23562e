/*
 * Carries five visitor strings in a Parcel so that the bean can travel inside an Intent. CREATOR
 * rebuilds it through the Parcel constructor, which reads the strings in exactly the order
 * writeToParcel writes them: id, English name, name, chat account, avatar.
 */
package com.brivomex.imaster.exhibit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The visitor an exhibitor is about to invite, carried through the permission check screen.
 */
public class InviteBean implements Parcelable {

    private String id;

    private String visitorEnName;

    private String visitorName;

    private String easemobAccount;

    private String headPortrait;

    public InviteBean(String id, String visitorEnName, String visitorName, String easemobAccount, String headPortrait) {
        this.id = id;
        this.visitorEnName = visitorEnName;
        this.visitorName = visitorName;
        this.easemobAccount = easemobAccount;
        this.headPortrait = headPortrait;
    }

    /**
     * The read order must match writeToParcel. All five values are strings, so swapping two lines
     * would swap the field values without any error.
     */
    protected InviteBean(Parcel in) {
        id = in.readString();
        visitorEnName = in.readString();
        visitorName = in.readString();
        easemobAccount = in.readString();
        headPortrait = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getVisitorEnName() {
        return visitorEnName;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(visitorEnName);
        dest.writeString(visitorName);
        dest.writeString(easemobAccount);
        dest.writeString(headPortrait);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * Android requires this public static field named CREATOR to recreate the bean; newArray
     * returns an array of the requested size with every entry null.
     */
    public static final Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel in) {
            return new InviteBean(in);
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };
}
