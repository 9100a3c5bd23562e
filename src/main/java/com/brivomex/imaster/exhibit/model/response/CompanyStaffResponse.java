package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * The company with its reception staff; the first is the logged-in account itself.
 */
public class CompanyStaffResponse {

    private String companyName;
    private String logo;
    private List<EmployeeDetailData> staffList;

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public List<EmployeeDetailData> getStaffList() {
        return staffList;
    }
}
