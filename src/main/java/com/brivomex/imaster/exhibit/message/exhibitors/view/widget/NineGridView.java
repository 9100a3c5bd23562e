/*
 * Configures GridImageLayout for a post's pictures. setAdapter hands the adapter to
 * setGridAdapter. The overrides give the base layout its cap of 9, its cell size and its column
 * count, each chosen from the picture count. Cell taps arrive through onCellClick and are
 * forwarded to the OnImageClickListener.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.GridImageLayout;

/**
 * Up to nine pictures of a post: one or two side by side as tall cells, three or more in rows of
 * three squares.
 */
public class NineGridView extends GridImageLayout {

    public interface NineGridAdapter extends GridAdapter {
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private OnImageClickListener mImageClickListener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineGridAdapter adapter) {
        setGridAdapter(adapter);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mImageClickListener = listener;
    }

    @Override
    protected void onCellClick(int position, View view) {
        // The listener is optional; without one, taps on cells do nothing.
        if (mImageClickListener != null) {
            mImageClickListener.onImageClick(position, view);
        }
    }

    @Override
    protected int getMaxCount() {
        return 9;
    }

    @Override
    protected int getCellWidth(int count) {
        return dp(count <= 2 ? 101 : 79);
    }

    @Override
    protected int getCellHeight(int count) {
        return dp(count <= 2 ? 180 : 79);
    }

    @Override
    protected int getColumns(int count, int availableWidth) {
        // Two pictures give two columns of 101×180 dp cells. Five give three columns of 79 dp
        // squares, which makes two rows. availableWidth is not used.
        return count <= 2 ? count : 3;
    }
}
