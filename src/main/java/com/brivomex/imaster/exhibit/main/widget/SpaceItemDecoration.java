/*
 * Adds a fixed gap before every list item except the first, converting the dp value to pixels with
 * the screen density and putting it above items in a vertical list, or to their left otherwise.
 */
package com.brivomex.imaster.exhibit.main.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space dp between the rows of a list (orientation as LinearLayoutManager: 1 vertical, 0
 * horizontal); none before the first row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSpaceDp;

    public SpaceItemDecoration(int orientation, int spaceDp) {
        mOrientation = orientation;
        mSpaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, and neither does a negative position (NO_POSITION, a view not
        // bound to the adapter).
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        // Rounds dp times density to the nearest pixel: 8 dp at density 2.75 gives 22.0 + 0.5,
        // truncated to 22.
        int space = (int) (mSpaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.top = space;
        } else {
            outRect.left = space;
        }
    }
}
