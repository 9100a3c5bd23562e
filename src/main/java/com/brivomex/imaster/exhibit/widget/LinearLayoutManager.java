/*
 * Passes orientation and reverseLayout straight to the support library's LinearLayoutManager and
 * adds nothing else.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;

/**
 * 列表布局管理器（横向或纵向）
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
