/*
 * Row view for a bottom selection dialog holding a single text line. The init block inflates the
 * layout into this view and binds its text view, setData sets the text and getContent returns it.
 * Unlike the by-order variant it has no check icon or selected styling.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.exhibit.R
import com.zhy.autolayout.AutoLinearLayout

class SelectLineBottomDialogView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AutoLinearLayout(context, attrs, defStyleAttr) {

    var mSelectContent: TextView? = null

    init {
        val mSelectView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_dialog_select_view, this, true)
        bindViews(mSelectView)
    }

    private fun bindViews(view: View?) {
        mSelectContent = view?.findViewById(R.id.select_content)
    }

    fun setData(content:String?){
        mSelectContent?.setText(content)
    }

    fun getContent():String{
        return mSelectContent?.text.toString()
    }
}
