package com.brivomex.imaster.exhibit.model.response;

/**
 * One field of the visitor registration form as the configuration defines it: keyword names the
 * user-info value it edits (e.g. "mobile", "countryName", "headImage"), name is its label.
 */
public class VisitorInfoListData {

    public String keyword;

    public String name;

    public boolean required;

    public String getKeyWord() {
        return keyword;
    }
}
