package com.brivomex.imaster.exhibit.mine.VIP.bean;

/**
 * Head card of the "my VIP" page: the grade and its mark, the exhibitor and, when the membership
 * runs out, packageEndTime as epoch milliseconds in text.
 */
public class VipHeadBean {

    private String membershipName;

    private String membershipMarkImage;

    private String exhibitorName;

    private String logoImage;

    private String packageEndTime;

    public String getMembershipName() {
        return membershipName;
    }

    public String getMembershipMarkImage() {
        return membershipMarkImage;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getPackageEndTime() {
        return packageEndTime;
    }
}
