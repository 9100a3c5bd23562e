/*
 * Callbacks the VIP rows use to report sending a code, entering one, or cancelling.
 */
package com.brivomex.imaster.exhibit.mine.VIP.callback

interface VipCallback {
    fun onSendCode()
    fun onCodeInput(code:String)
    fun onCancel()
}
