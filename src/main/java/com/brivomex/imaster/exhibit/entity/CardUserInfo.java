/*
 * Holds six string fields behind getters only. The class has no setters or constructor of its own,
 * so every getter returns null unless the fields are filled from outside the class.
 */
package com.brivomex.imaster.exhibit.entity;

/**
 * What the server read from a scanned business card.
 */
public class CardUserInfo {

    private String name;

    private String company;

    private String position;

    private String mobile;

    private String email;

    private String address;

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
