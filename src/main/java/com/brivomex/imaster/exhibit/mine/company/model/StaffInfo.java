package com.brivomex.imaster.exhibit.mine.company.model;

/**
 * One staff member in the plain staff list.
 */
public class StaffInfo {

    private String name;

    public String getName() {
        return name;
    }
}
