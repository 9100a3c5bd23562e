/*
 * Keeps its own copy of the tips and an index into it. One Runnable, posted on a main-thread
 * Handler, advances the index, shows that tip and posts itself again. Every other post is preceded
 * by removeCallbacks, so no more than one step is pending at a time. setTipList restarts from the
 * first tip, attaching and detaching start and stop the cycle, and a tap reads whichever tip the
 * index points at.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of one-line texts in turn, the next one every LOOP_MILLIS; a tap reports the text
 * shown.
 */
public class LooperTextView extends FrameLayout {

    public static final int LOOP_MILLIS = 3000;

    private final TextView mTextView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mTips = new ArrayList<>();
    private int mCurrent;
    private OnLooperItemClickListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one tip the runnable neither changes the text nor posts again, so the
            // cycle stops until setTipList or a new attach posts it.
            if (mTips.size() > 1) {
                // Wraps around: with three tips the index goes 0, 1, 2, 0.
                mCurrent = (mCurrent + 1) % mTips.size();
                mTextView.setText(mTips.get(mCurrent));
                mHandler.postDelayed(this, LOOP_MILLIS);
            }
        }
    };

    public interface OnLooperItemClickListener {
        void onItemClick(String str);
    }

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setSingleLine(true);
        mTextView.setTextColor(0xFF333333);
        mTextView.setTextSize(14);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // The empty check keeps get from failing when no tips are set; mCurrent is reset to 0
            // whenever the list changes, so it stays in range.
            if (mListener != null && !mTips.isEmpty()) {
                mListener.onItemClick(mTips.get(mCurrent));
            }
        });
    }

    public void setTipList(List<String> tips) {
        mHandler.removeCallbacks(mNext);
        mTips.clear();
        if (tips != null) {
            mTips.addAll(tips);
        }
        mCurrent = 0;
        mTextView.setText(mTips.isEmpty() ? "" : mTips.get(0));
        mHandler.postDelayed(mNext, LOOP_MILLIS);
    }

    public void setOnLooperItemClickListener(OnLooperItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, LOOP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNext);
    }
}
