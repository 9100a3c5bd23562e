/*
 * Opens the employee list screen for an exhibitor, taking the id and logo from either a brand
 * entry or an invite entry; both paths go through open, which passes an empty string as the last
 * argument.
 */
package com.brivomex.imaster.exhibit.kotlin.employeeentry

import android.content.Context
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity
import com.brivomex.imaster.exhibit.model.response.HomeBrandExhibitor
import com.brivomex.imaster.exhibit.model.response.InviteListData

/**
 * 员工列表入口导航
 */
class EmployeeNavigator {
    companion object {
        fun openFromBrand(context: Context, data: HomeBrandExhibitor) {
            open(context, data.actorId, data.icon)
        }

        fun openFromInvite(context: Context, data: InviteListData) {
            open(context, data.actorId, data.logo)
        }

        fun open(context: Context, actorId: String, exhibitorLogo: String?) {
            EmployeeListActivity.getInstance(context, actorId, exhibitorLogo, "")
        }
    }
}
