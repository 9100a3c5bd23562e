/*
 * Shows a dropdown list of search-type labels under an anchor view and reports the label the user
 * taps. The constructor copies the vararg labels and sets up a ListPopupWindow. Its width depends
 * on whether the context language is Chinese, it is centred under the anchor and it is shifted
 * down by verOffset. Then it installs an adapter with one entry per label. show() opens the popup,
 * and a tap forwards the tapped entry's content to the listener and dismisses the popup.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.searchpopup

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import android.widget.ListPopupWindow
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.search.adapter.ChooseSearchTypeAdapter
import com.liu.languagelib.LanguageUtils

class SearchTypePopup(context: Context, anchorView: View, verOffset: Int, vararg datas: String) {

    private val popupWindow: ListPopupWindow
    private val dataList = ArrayList<String>()
    private var adapter: ChooseSearchTypeAdapter? = null
    private var chooseItemInterface: ChooseItemListener? = null

    init {
        for (i in datas.indices) {
            dataList.add(datas[i])
        }
        popupWindow = ListPopupWindow(context)

        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW
        if (LanguageUtils.isChinese(context)) {
            popupWindow.width = ClickUtils.dip2px(context, 88f)
        } else {
            popupWindow.width = ClickUtils.dip2px(context, 128f)
        }
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_rect_gray_f6_bg))
        popupWindow.setListSelector(ContextCompat.getDrawable(context, R.drawable.selector_search_pop_item))
        // The horizontal offset below uses anchorView.measuredWidth, so the anchor should already
        // be measured. For example, a 264px popup over a 200px anchor gets an offset of
        // -(264-200)/2 = -32. An unmeasured anchor (width 0) shifts the popup left by half its own
        // width.
        popupWindow!!.setAnchorView(anchorView)
        // Centre the popup horizontally under the anchor
        popupWindow.horizontalOffset = -(popupWindow.width - anchorView.measuredWidth) / 2
        popupWindow.verticalOffset = verOffset
        // The adapter and listener are read when the click happens, not when this lambda is built.
        // So assigning the adapter after this point and setting the listener later both work.
        // Position i matches the dataList order.
        popupWindow.setOnItemClickListener { parent, view, i, l ->
            if (adapter != null) {
                val entry = adapter!!.getItem(i) as ChooseSearchTypeAdapter.Entry
                if (null != chooseItemInterface) {
                    chooseItemInterface!!.onItemChosen(entry.content)
                }
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        }
        adapter = ChooseSearchTypeAdapter(buildItemList())
        popupWindow.setAdapter(adapter)
    }

    /**
     * The guard makes repeated calls while the popup is visible do nothing.
     */
    fun show(){
        if (!popupWindow.isShowing){
            popupWindow.show()
        }
    }

    /**
     * Builds one entry per label in the same order. An empty vararg gives an empty list and an
     * empty popup.
     */
    private fun buildItemList(): List<ChooseSearchTypeAdapter.Entry> {
        val list = ArrayList<ChooseSearchTypeAdapter.Entry>()
        for (i in dataList.indices) {
            list.add(ChooseSearchTypeAdapter.Entry().apply {
                content = dataList[i]
            })
        }
        return list
    }

    interface ChooseItemListener {
        fun onItemChosen(content: String)
    }

    /**
     * Only one listener is held, so a new one replaces the previous one. With none set, taps just
     * dismiss the popup.
     */
    fun setChooseItemInterface(chooseItemInterface: ChooseItemListener) {
        this.chooseItemInterface = chooseItemInterface
    }
}
