/*
 * Hides an error label whenever the watched text becomes empty. It never shows the label again, so
 * whoever reveals the error must do that themselves.
 */
package com.brivomex.imaster.exhibit.phone

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

class ErrorClearWatcher(private val errView: TextView) : TextWatcher {

    // 在改变前调用

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // 判断输入框是否为空

        if (TextUtils.isEmpty(s)) {
            //  如果为空隐藏错误提示文本框
            errView.visibility = View.GONE
        }
    }
}
