package com.brivomex.imaster.exhibit.message.exhibitors.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A list that asks its listener before a touch starts: when the listener answers false (it closed
 * the comment box), that touch is used up and does not reach the rows.
 */
public class PreTouchRecyclerView extends RecyclerView {

    public interface OnPreTouchListener {
        boolean onPreTouch();
    }

    private OnPreTouchListener mPreTouchListener;
    private boolean mSwallowing;

    public PreTouchRecyclerView(Context context) {
        this(context, null);
    }

    public PreTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreTouchListener(OnPreTouchListener listener) {
        mPreTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mSwallowing = mPreTouchListener != null && !mPreTouchListener.onPreTouch();
        }
        if (mSwallowing) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
