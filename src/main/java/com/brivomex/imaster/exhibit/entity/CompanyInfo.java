/*
 * Holds company details in sixteen fields, each returned as-is by its getter. Nothing in the class
 * assigns them, since it has neither setters nor a constructor, so every value stays null until
 * the fields are filled from outside.
 */
package com.brivomex.imaster.exhibit.entity;

import java.util.List;

/**
 * An exhibitor's company information. The location ids pair with the names the country,
 * province and city pickers show. images are the company's photo urls.
 */
public class CompanyInfo {

    private String id;

    private String name;

    private String enName;

    private String logo;

    /**
     * The location ids here are strings, whereas the USER_INFO_NEW table stores its location ids
     * as ints, so comparing the two needs a conversion.
     */
    private String countryId;

    private String countryName;

    private String provinceId;

    private String provinceName;

    private String cityId;

    private String cityName;

    private String address;

    private String website;

    private String telephone;

    private String email;

    private String introduction;

    private List<String> images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the list changes this object;
     * the value may be null.
     */
    public List<String> getImages() {
        return images;
    }
}
