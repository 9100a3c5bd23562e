/*
 * Builds a centred vertical column with a spinner above a message line. showLoading, showEmpty and
 * the showError variants all go through show(), which sets the spinner, the text and the tap
 * action and then makes the view visible, while hide and showContent make it gone. A retry
 * listener can be passed with each call or stored beforehand with setRetryListener or
 * setOnRetryClickListener.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;

/**
 * Covers a list or a screen while it loads, when it is empty, or after a failed load; in the error
 * state a tap runs the retry listener. It stays hidden until one of these states is shown.
 */
public class EFEmptyView extends LinearLayout {

    public interface OnRetryClickListener {
        void onRetryClick(View v);
    }

    private final ProgressBar progressBar;
    private final TextView messageView;
    /**
     * The fallback that showError uses when it is given no listener of its own.
     */
    private View.OnClickListener retryListener;

    public EFEmptyView(Context context) {
        this(context, null);
    }

    public EFEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable from the start, so the view takes the touches while it covers the content.
        setClickable(true);
        setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.base_state_background));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(getResources().getColor(R.color.base_state_text));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showLoading() {
        show(true, getContext().getString(R.string.base_state_loading), null);
    }

    public void showEmpty() {
        show(false, getContext().getString(R.string.base_state_none_data), null);
    }

    public void showError(View.OnClickListener onRetry) {
        showError(getContext().getString(R.string.base_state_net_error), onRetry);
    }

    public void showError(String message, View.OnClickListener onRetry) {
        // A listener passed here wins; with null the stored retryListener is used, and with
        // neither set the error state has no tap action.
        show(false, message, onRetry != null ? onRetry : retryListener);
    }

    public void showNetworkError(View.OnClickListener onRetry) {
        showError(onRetry);
    }

    public void showNetError(View.OnClickListener onRetry) {
        showError(onRetry);
    }

    public void showContent() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Read only by the next showError; an error already on screen keeps its old tap action.
     */
    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * The view passed on to onRetryClick is this empty view.
     */
    public void setOnRetryClickListener(final OnRetryClickListener listener) {
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetryClick(v);
            }
        });
    }

    /**
     * The view stays clickable without a listener, so taps never reach the content below. A tap on
     * a retry view hides it before the retry runs.
     */
    private void show(boolean loading, String message, final View.OnClickListener onRetry) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(message);
        if (onRetry == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding first lets the retry call showLoading and make the view visible again
                    // in the new state.
                    hide();
                    onRetry.onClick(v);
                }
            });
        }
        // Set again on every show, whatever listener was set just before.
        setClickable(true);
        setVisibility(VISIBLE);
    }
}
