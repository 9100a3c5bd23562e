/*
 * Sends the bind request built from num and token through BaseNewRequest.post and routes the
 * callback results to the view. Success calls onLoginSuccess. Both onFailed and onDevFailed call
 * onLoginFailed, and a login timeout calls onTokenExpired. On a successful response, an
 * Authorization header, if present, is stored in AppFlags.authToken for later requests. The
 * returned Call is kept in a field that each new bindExhibitor call replaces.
 */
package com.brivomex.imaster.module.login.bindexhibitor.presenter.impl

import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.contract.BasePresenter
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.BindExhibitorContract.BindExhibitorView
import com.brivomex.imaster.exhibit.kotlin.model.request.BindExhibitorRequest
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.response.LoginResponse
import com.brivomex.imaster.exhibit.utils.AppFlags
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

class BindExhibitorPresenter(private var view: BindExhibitorView): BasePresenter{

    private var call: Call<ResponseBody>?=null

    fun bindExhibitor(num: String?, token: String?) {
        val bindCnRequest = BindExhibitorRequest()
        bindCnRequest.createCnBindExhibitor(num, token)
        call = BaseNewRequest<Any>(bindCnRequest).post(object : EFDataCallback<LoginResponse>(LoginResponse::class.java) {
            override fun onDataSuccess(data: LoginResponse?) {
                handleResponse(data)
            }

            override fun onFailed(msg: String?) {
                view.onLoginFailed(msg)
            }

            // Forwards the parsed response unchanged, including null, to the view.
            fun handleResponse(response: LoginResponse?) {
                view.onLoginSuccess(response)
            }

            public override fun onDevFailed(msg: String?) {
                view.onLoginFailed(msg)
            }

            // The token is replaced only when the header exists; otherwise the previous
            // AppFlags.authToken is left in place.
            override fun onSuccessHeader(headers: Headers?) {
                if (headers != null && headers.size() > 0) {
                    val tokenstring = headers.get("Authorization")
                    if (tokenstring != null) {
                        LogUtils.log("login token received")
                        AppFlags.authToken = tokenstring
                    }
                }
            }

            override fun onLoginTimeOut() {
                if (view != null) {
                    view.onTokenExpired()
                }
            }
        })
    }

    /**
     * Nothing is set up on start; requests begin only when bindExhibitor is called.
     */
    override fun start() {

    }

}
