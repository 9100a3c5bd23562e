package com.brivomex.imaster.exhibit.mine.VIP.bean;

import com.brivomex.imaster.exhibit.model.response.FunctionList;

import java.util.List;

/**
 * A section of the "my VIP" page listing the functions of the user's packages; title_tips is its
 * subtitle.
 */
public class VipContentBean {

    private String title;

    private String title_tips;

    private List<FunctionList> functionPackageList;

    public String getTitle() {
        return title;
    }

    public String getTitle_tips() {
        return title_tips;
    }

    public List<FunctionList> getFunctionPackageList() {
        return functionPackageList;
    }
}
