/*
 * Turns each label string into a plain tag view for a TagFlowLayout, using the item_follow_label
 * layout and setting only its text.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.exhibit.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class LabelTagAdapter(private val inflater:LayoutInflater, private val tagLayout:TagFlowLayout,private val list:List<String>, data:List<String>): TagAdapter<String>(data) {
    override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
        // Items come from the data list, and a null entry would throw at the !!.
        return createTagView(parent,position,item!!)
    }


    private fun createTagView(parent: FlowLayout?, position: Int, item: String): View {
        // Inflated against tagLayout for its layout parameters but not attached, because the flow
        // layout adds the returned view itself.
        val view = inflater.inflate(R.layout.item_follow_label, tagLayout,false)
        val gzTextView = view.findViewById(R.id.tv_gzname) as TextView
        gzTextView.text = item
        return view
    }
}
