/*
 * Declares the employee-list contracts: a presenter that loads one page for an exhibitor id, and a
 * callback that receives parsed detail or a failure message.
 */
package com.brivomex.imaster.exhibit.kotlin.employee

import com.brivomex.imaster.baselib.base.BaseView2
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData

class EmployeeContracts {

    interface EmployeePresenter : BaseView2 {
        fun loadEmployees(exhibitorId: String, pageNum: Int, pageSize: Int)
    }

    interface DetailCallback {
        fun onDetailLoaded(data: ReceptionDetailData)
        fun onLoadFailed(message: String?)
    }

}
