package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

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

    /** The names of the list, in its order, for a picker. */
    public static String[] names(List<LocationData> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }
}
