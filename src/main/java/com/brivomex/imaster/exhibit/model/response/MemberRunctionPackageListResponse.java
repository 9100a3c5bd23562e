package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One membership grade with its functions. A higher membershiplevel is a higher grade;
 * whetherMember marks the grade the user holds.
 */
public class MemberRunctionPackageListResponse {

    private String membershipName;

    private int membershiplevel;

    private boolean whetherMember;

    private List<FunctionList> functionList;

    public String getMembershipName() {
        return membershipName;
    }

    public int getMembershiplevel() {
        return membershiplevel;
    }

    public boolean isWhetherMember() {
        return whetherMember;
    }

    public List<FunctionList> getFunctionList() {
        return functionList;
    }
}
