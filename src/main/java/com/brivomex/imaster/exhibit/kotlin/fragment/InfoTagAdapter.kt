/*
 * Turns each label string into a tag view for a TagFlowLayout, using the item_follow_label_new
 * layout with a drawable background built by ThemeUtils.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.moblib.util.DpConverter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class InfoTagAdapter(private val inflater:LayoutInflater, private val tagLayout:TagFlowLayout,private val list:List<String>, data:List<String>): TagAdapter<String>(data) {
    override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
        // The flow layout passes in items from the data list, and a null item there would throw
        // here.
        return createTagView(parent,position,item!!)
    }


    private fun createTagView(parent: FlowLayout?, position: Int, item: String): View {
        // tagLayout is given as parent only for layout parameters; it is not attached because the
        // flow layout adds the returned view itself.
        val view = inflater.inflate(R.layout.item_follow_label_new, tagLayout,false)
        val gzTextView = view.findViewById(R.id.tv_gzname) as TextView
        // Both sizes are given in dp and turned into pixels for the app's display before
        // ThemeUtils builds the background, and a new drawable is created for each tag.
        val background: Drawable =  ThemeUtils.createBackground(DpConverter.dp2px(App.getInstance(), 90f), DpConverter.dp2px(App.getInstance(), 0.6f))
        gzTextView.background = background
        gzTextView.text = item
        return view
    }
}
