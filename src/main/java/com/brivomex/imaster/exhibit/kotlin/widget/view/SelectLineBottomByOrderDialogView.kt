/*
 * Row view for a bottom selection dialog that shows one option's text and a check icon. The init
 * block inflates the layout into this view and binds both children. setData fills the text, and
 * setView switches between an unselected look (grey text, hidden check) and a selected look (theme
 * colour, visible check). getContent reads the text back.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.widget.IconFontTextView
import com.zhy.autolayout.AutoLinearLayout

class SelectLineBottomByOrderDialogView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AutoLinearLayout(context, attrs, defStyleAttr) {

    var mSelectContent: TextView? = null
    var mSelectContentCheck: IconFontTextView? = null


    init {
        val mSelectView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_by_order_dialog_select_view, this, true)
        bindViews(mSelectView)
    }

    private fun bindViews(view: View?) {
        mSelectContent = view?.findViewById(R.id.select_content)
        mSelectContentCheck = view?.findViewById(R.id.select_content_check)
    }

    fun setData(content:String?){
        mSelectContent?.setText(content)
    }

    /**
     * Only the exact empty string gives the unselected look. Null, whitespace or any other text
     * takes the selected branch.
     */
    fun setView(content:String?){
        if(content == ""){
            mSelectContent?.setTextColor(Color.parseColor("#424242"))
            mSelectContentCheck?.setVisibility(View.GONE)
        }else{
            mSelectContent?.setTextColor(ThemeUtils.getThemeColor())
            mSelectContentCheck?.setTextColor(ThemeUtils.getThemeColor())
            mSelectContentCheck?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * If the text view was not bound, the safe call yields null and toString returns the text
     * "null".
     */
    fun getContent():String{
        return mSelectContent?.text.toString()
    }
}
