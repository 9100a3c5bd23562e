/*
 * Declares the method pair between the company screen's view and its presenter. The presenter
 * loads the company data, a staff member's details and the staff list, and removes staff by id.
 * The view receives the company logo and name, and a notice when an operation succeeds.
 */
package com.brivomex.imaster.exhibit.mine.company;

import com.brivomex.imaster.baselib.base.BaseView2;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

import java.util.List;

public interface CompanyContract {

    interface CompanyView extends BaseView2 {

        void onOperationSuccess();

        void showCompanyInfo(String logo, String companyName);
    }

    interface CompanyPresenter {
        void loadData();

        void loadStaffDetail(String staffId);

        void removeStaff(String uId);

        void showStaffList(List<EmployeeDetailData> list);
    }
}
