/*
 * Declares the callbacks that the bind-exhibitor screen gets back: login success with its
 * response, failure with a message, and token expiry.
 */
package com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor

import com.brivomex.imaster.baselib.base.BaseMvpContract
import com.brivomex.imaster.exhibit.model.response.LoginResponse

/**
 * @description: 添加展商契约
 */
class BindExhibitorContract {

    /**
     * Only the last of these callbacks carries no data.
     */
    interface BindExhibitorView {
        fun onLoginSuccess(response: LoginResponse?)
        fun onLoginFailed(msg: String?)
        fun onTokenExpired()
    }

    interface BindExhibitorPresenter : BaseMvpContract
}
