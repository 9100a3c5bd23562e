/*
 * Reports the edges from onScrollChanged. The top is a vertical offset of 0, and the bottom is
 * reached when the offset plus the view's height comes to the first child's measured height.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scroll view that tells its listener when the scroll reaches the bottom or the top.
 */
public class StateScrollView extends NestedScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    private ISmartScrollChangedListener mListener;

    public StateScrollView(Context context) {
        super(context);
    }

    public StateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateScrollChangedListener(ISmartScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A change that is only horizontal, with t equal to oldt, reports nothing.
        if (mListener == null || t == oldt) {
            return;
        }
        if (t == 0) {
            mListener.onScrolledToTop();
        } else {
            View child = getChildAt(0);
            // Example: with a 2000 px child in an 800 px view, the bottom is reported once t
            // reaches 1200. With no child, nothing is reported.
            if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
                mListener.onScrolledToBottom();
            }
        }
    }
}
