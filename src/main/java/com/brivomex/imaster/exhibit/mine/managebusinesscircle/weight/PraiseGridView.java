/*
 * Every avatar gets the same 30 dp square, at most 50 are shown, and the column count comes from
 * the width on offer.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The avatars of the people who liked a post, 30 dp each, as many to a row as fit.
 */
public class PraiseGridView extends GridImageLayout {

    public interface PraiseGridAdapter extends GridAdapter {
    }

    public PraiseGridView(Context context) {
        this(context, null);
    }

    public PraiseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PraiseGridAdapter adapter) {
        setGridAdapter(adapter);
    }

    @Override
    protected int getMaxCount() {
        // Past 50 likers, only the first 50 avatars are shown.
        return 50;
    }

    @Override
    protected int getCellWidth(int count) {
        return dp(30);
    }

    @Override
    protected int getCellHeight(int count) {
        return dp(30);
    }

    @Override
    protected int getColumns(int count, int availableWidth) {
        // n cells need 30n + 4(n - 1) dp, so n = (W + 4) / 34; a width of 300 dp gives 8. With no
        // width limit, all avatars sit in one row.
        return availableWidth <= 0 ? count : Math.max(1, (availableWidth + dp(4)) / (dp(30) + dp(4)));
    }
}
