/*
 * Leaves a gap before every item except the first in a horizontal RecyclerView.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的条目间距：除第一项外左边留 8dp
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 8 dp in pixels from the system display density, e.g. 24 at density 3.
     */
    private final int space = (int) (8 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
