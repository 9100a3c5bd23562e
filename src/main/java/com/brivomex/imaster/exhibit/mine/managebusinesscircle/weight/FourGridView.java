package com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A post's thumbnail of up to four pictures in a 75 dp square: one fills it, two share it side by
 * side, three or four make a 2 x 2 grid.
 */
public class FourGridView extends GridImageLayout {

    public interface FourGridAdapter extends GridAdapter {
    }

    public FourGridView(Context context) {
        this(context, null);
    }

    public FourGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FourGridAdapter adapter) {
        setGridAdapter(adapter);
    }

    @Override
    protected int getMaxCount() {
        return 4;
    }

    @Override
    protected int getCellWidth(int count) {
        return count <= 1 ? dp(75) : (dp(75) - dp(4)) / 2;
    }

    @Override
    protected int getCellHeight(int count) {
        return count <= 2 ? dp(75) : (dp(75) - dp(4)) / 2;
    }

    @Override
    protected int getColumns(int count, int availableWidth) {
        return count <= 1 ? 1 : 2;
    }
}
