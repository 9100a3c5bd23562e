package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * One member of the company's reception staff, as the company management screen lists and edits
 * it. Serializable so it can be handed to the edit screen.
 */
public class EmployeeDetailData implements Serializable {

    private String id;

    private String name;

    private String post;

    private String mobile;

    private String email;

    private String headImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPost() {
        return post;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImage() {
        return headImage;
    }
}
