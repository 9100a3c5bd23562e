/*
 * Loads a page of an exhibitor's employees over HTTP and forwards the outcome to a nullable
 * callback, which is skipped when null. loadEmployees posts the request and keeps the returned
 * call, and cancelRequest cancels every call kept so far.
 */
package com.brivomex.imaster.exhibit.kotlin.employee.presenter

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.kotlin.employee.EmployeeContracts
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.request.ExhibitorEmployeeListRequest
import com.brivomex.imaster.exhibit.model.request.IHttpApi
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import okhttp3.ResponseBody
import retrofit2.Call

class EmployeeListPresenter(private var callback: EmployeeContracts.DetailCallback?)
    : EmployeeContracts.EmployeePresenter {

    /**
     * Holds only the latest call. Every started call is also kept in requests, so cancelRequest
     * cancels all of them.
     */
    private var request: Call<ResponseBody>? = null

    private val requests = mutableListOf<Call<ResponseBody>>()

    override fun loadEmployees(exhibitorId: String, pageNum: Int, pageSize: Int) {
        val requestApi = ExhibitorEmployeeListRequest.create(exhibitorId, pageNum, pageSize) as IHttpApi
        // A successful result is cast to ReceptionDetailData and handed to onDetailLoaded; both
        // failure paths, onFailed and onDevFailed, end in onLoadFailed with the message.
        request = BaseNewRequest(requestApi).post(object : EFDataCallback<Any>(ReceptionDetailData::class.java, false) {
            override fun onDataSuccess(o: Any?) {
                notifyDetail(o as ReceptionDetailData)
            }

            fun notifyDetail(data: ReceptionDetailData) {
                callback?.onDetailLoaded(data)
            }

            override fun onFailed(message: String) {
                callback?.onLoadFailed(message)
            }

            override fun onDevFailed(message: String) {
                callback?.onLoadFailed(message)
            }
        })
        request?.let { requests.add(it) }
    }

    override fun cancelRequest() {
        request?.cancel()
        requests.forEach { it.cancel() }
        // Clearing drops cancelled calls so a later cancel does not revisit them; request itself
        // still points at the last call.
        requests.clear()
    }
}
