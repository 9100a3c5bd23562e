package com.brivomex.imaster.exhibit.model.request;

/**
 * One phone area code: the area's name and the dialling prefix without the plus sign, e.g. "86".
 */
public class AreaCodeBean {

    private String areaName;

    private String prefix;

    public AreaCodeBean(String areaName, String prefix) {
        this.areaName = areaName;
        this.prefix = prefix;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getPrefix() {
        return prefix;
    }
}
