package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * One function in a package: how often it may be used (cycleLimit) per cycleUnit.
 */
public class IncrementOrMembersContentBean implements Serializable {

    private String name;

    private int cycleLimit;

    private String cycleUnit;

    public String getName() {
        return name;
    }

    public int getCycleLimit() {
        return cycleLimit;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }
}
