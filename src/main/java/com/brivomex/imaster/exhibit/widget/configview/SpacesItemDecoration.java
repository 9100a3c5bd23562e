package com.brivomex.imaster.exhibit.widget.configview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a 10 dp gap after every item of a horizontal picture row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = (int) (10 * view.getResources().getDisplayMetrics().density);
    }
}
