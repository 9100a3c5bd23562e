/*
 * Builds one of three staff commands through its factories, each storing the command in cmd for
 * getCmd to return. list sends only exhId, remove adds id, and save sends every field, leaving id
 * null for a new person so Gson omits it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The company's reception staff: list them, save one (a new one without id), or remove one (id).
 */
public class CompanyStaffRequest extends ExhIdRequest {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String post;
    @Expose
    private String mobile;
    @Expose
    private String email;

    private transient String cmd;

    public static CompanyStaffRequest list() {
        CompanyStaffRequest request = new CompanyStaffRequest();
        request.cmd = API.COMPANY_STAFF_LIST;
        return request;
    }

    public static CompanyStaffRequest save(String id, String name, String post, String mobile, String email) {
        CompanyStaffRequest request = new CompanyStaffRequest();
        request.cmd = API.COMPANY_STAFF_SAVE;
        request.id = id;
        request.name = name;
        request.post = post;
        request.mobile = mobile;
        request.email = email;
        return request;
    }

    public static CompanyStaffRequest remove(String id) {
        CompanyStaffRequest request = new CompanyStaffRequest();
        request.cmd = API.COMPANY_STAFF_REMOVE;
        request.id = id;
        return request;
    }

    @Override
    public String getCmd() {
        return cmd;
    }
}
