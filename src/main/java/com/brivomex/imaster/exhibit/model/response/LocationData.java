package com.brivomex.imaster.exhibit.model.response;

/**
 * A country, province or city, or a fixed choice such as a gender, as pickers list them.
 */
public class LocationData {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
