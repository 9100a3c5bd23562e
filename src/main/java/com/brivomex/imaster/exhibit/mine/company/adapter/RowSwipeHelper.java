/*
 * Tracks one touch gesture from finger-down to release and slides the touched row sideways. On
 * ACTION_DOWN it picks the row under the finger, shuts any other open row, and records the start
 * point and the row's current offset. Once a mostly horizontal move passes the touch slop, it
 * takes over the gesture. onTouchEvent then moves the row's swipe layout between -getSwipeWidth()
 * and 0 and snaps it on release. mOpened carries the one open row from one gesture to the next.
 */
package com.brivomex.imaster.exhibit.mine.company.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.we.swipe.helper.WeSwipeHelper;

/**
 * Swipes a row to the left to uncover the buttons behind it, for rows whose holder implements
 * WeSwipeHelper.SwipeLayoutTypeCallBack; a row left more than half open snaps open, else shut.
 * Opening one row closes the one open before.
 */
public class RowSwipeHelper implements RecyclerView.OnItemTouchListener {

    /**
     * Distance in pixels a finger must travel before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Row of the current gesture, or null over empty space or a holder without the callback;
     * onTouchEvent ignores gestures while it is null.
     */
    private WeSwipeHelper.SwipeLayoutTypeCallBack mTouched;
    private WeSwipeHelper.SwipeLayoutTypeCallBack mOpened;
    private float mDownX;
    private float mDownY;
    /**
     * Offset at finger-down, so dragging an already open row continues from -width instead of
     * jumping back to 0.
     */
    private float mStartTranslation;
    /**
     * Set once a horizontal drag is recognised and kept for the rest of the gesture; cleared on
     * the next down and on release.
     */
    private boolean mDragging;

    private RowSwipeHelper(RecyclerView recyclerView) {
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    public static void attach(RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(new RowSwipeHelper(recyclerView));
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                mTouched = holder instanceof WeSwipeHelper.SwipeLayoutTypeCallBack ? (WeSwipeHelper.SwipeLayoutTypeCallBack) holder : null;
                // Touching the open row again leaves it open; touching another row or empty space
                // (mTouched null) shuts the open one at once.
                if (mOpened != null && mOpened != mTouched) {
                    mOpened.needSwipeLayout().setTranslationX(0);
                    mOpened = null;
                }
                mDownX = e.getX();
                mDownY = e.getY();
                mStartTranslation = mTouched == null ? 0 : mTouched.needSwipeLayout().getTranslationX();
                mDragging = false;
                // Down is never intercepted, so taps still reach the row's children; the gesture
                // is only taken on a later move.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                // With a slop of 8 px, a move of dx -20 and dy 5 starts a drag, while dx -20 and
                // dy 30 stays a vertical list scroll.
                if (mTouched != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (mTouched == null) {
            return;
        }
        float width = mTouched.getSwipeWidth();
        View row = mTouched.needSwipeLayout();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Width 200, start -200: moving right 50 gives -150; moving left 30 gives -230,
                // clamped to -200; dragging right from shut stays at 0.
                row.setTranslationX(Math.max(-width, Math.min(0, mStartTranslation + e.getX() - mDownX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release. With width 200, -120 is past -100 and snaps open
                // to -200, while -80 snaps shut.
                boolean open = row.getTranslationX() < -width / 2;
                row.setTranslationX(open ? -width : 0);
                mOpened = open ? mTouched : null;
                mDragging = false;
                break;
            default:
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
