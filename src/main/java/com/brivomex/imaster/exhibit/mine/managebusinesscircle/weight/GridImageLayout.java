/*
 * Subclasses decide the maximum count, the cell size and the columns, all from the image count.
 * setGridAdapter rebuilds the children up to that maximum and offers the old views back to the
 * adapter by position. onMeasure sizes the group from the count, the columns and a 4 dp gap.
 * onLayout places child i at column i % columns and row i / columns. Both call getColumns again:
 * measuring passes the spec's width, and layout passes the final width.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's views out in rows of equal cells, up to a maximum count. The cell size and the
 * columns depend on how many images there are; a tap on a cell goes to onCellClick.
 */
public abstract class GridImageLayout extends ViewGroup {

    public interface GridAdapter {
        int getCount();

        Object getItem(int position);

        View getView(int position, View convertView);
    }

    /**
     * Children in adapter order; the index doubles as the adapter position.
     */
    private final List<View> mImageViews = new ArrayList<>();
    /**
     * Gap between cells, used both across and down.
     */
    private final int mSpacing;
    private int mCount;

    public GridImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(4);
    }

    protected int dp(float dp) {
        // Rounds to the nearest pixel: 4 dp at density 2.75 is 11.0, plus 0.5, cut to 11 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected abstract int getMaxCount();

    protected abstract int getCellWidth(int count);

    protected abstract int getCellHeight(int count);

    /**
     * The columns for count images in availableWidth pixels (0 when not limited).
     */
    protected abstract int getColumns(int count, int availableWidth);

    protected void onCellClick(int position, View view) {
    }

    protected void setGridAdapter(GridAdapter adapter) {
        // The old views are kept aside before removal, so getView can reuse the one at the same
        // position.
        List<View> old = new ArrayList<>(mImageViews);
        removeAllViews();
        mImageViews.clear();
        // A null or empty adapter gives 0 children, and the group is hidden.
        mCount = adapter == null ? 0 : Math.min(adapter.getCount(), getMaxCount());
        for (int i = 0; i < mCount; i++) {
            final int position = i;
            final View view = adapter.getView(i, i < old.size() ? old.get(i) : null);
            view.setOnClickListener(v -> onCellClick(position, v));
            mImageViews.add(view);
            addView(view);
        }
        setVisibility(mCount == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public List<View> getImageViews() {
        return new ArrayList<>(mImageViews);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width passes 0, which subclasses read as no limit.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (mCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int cellWidth = getCellWidth(mCount);
        int cellHeight = getCellHeight(mCount);
        // At least one column, so the row math never divides by zero.
        int columns = Math.max(1, getColumns(mCount, available));
        // Rounds up: 5 images in 2 columns need 3 rows.
        int rows = (mCount + columns - 1) / columns;
        for (View child : mImageViews) {
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // The width covers only the cells actually present: 3 images with room for 8 columns
        // measure 3 cells wide.
        int usedColumns = Math.min(columns, mCount);
        // Two 100 px cells with an 11 px gap give 211 px, plus padding.
        int width = usedColumns * cellWidth + (usedColumns - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
        int height = rows * cellHeight + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mCount == 0) {
            return;
        }
        int cellWidth = getCellWidth(mCount);
        int cellHeight = getCellHeight(mCount);
        int columns = Math.max(1, getColumns(mCount, r - l - getPaddingLeft() - getPaddingRight()));
        for (int i = 0; i < mImageViews.size(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cellWidth + mSpacing);
            int top = getPaddingTop() + (i / columns) * (cellHeight + mSpacing);
            mImageViews.get(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
