package com.brivomex.imaster.exhibit.mine.VIP.bean;

import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;

import java.util.List;

/**
 * Bottom section of the "my VIP" page: every membership grade with its functions, for comparison.
 */
public class VipBottomBean {

    private List<MemberRunctionPackageListResponse> vipBootemInfo;

    public List<MemberRunctionPackageListResponse> getVipBootemInfo() {
        return vipBootemInfo;
    }
}
