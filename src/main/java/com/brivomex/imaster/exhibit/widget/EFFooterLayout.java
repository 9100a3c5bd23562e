/*
 * Builds, in code, a centred footer holding one small grey label with the no-more-data text,
 * padded 12 dp above and below. setFooterMarginBottom adds room under that label and returns the
 * footer, so the call can be chained where the footer is created.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;

/**
 * The footer a list shows under its last row once every page is loaded ("no more data").
 */
public class EFFooterLayout extends LinearLayout {

    private final TextView mTextView;

    public EFFooterLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // dp converts through the screen density, so at density 3.0 the padding is 36 px on each
        // side.
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        mTextView = new TextView(context);
        mTextView.setText(R.string.list_footer_no_more);
        mTextView.setTextColor(0xFF999999);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTextView);
    }

    /**
     * Extra space under the text, in dp; returns this footer.
     */
    public EFFooterLayout setFooterMarginBottom(int marginBottom) {
        // The cast holds because the label was added to this LinearLayout without params, which
        // gives it LinearLayout.LayoutParams; setting the params again applies the new margin.
        LayoutParams params = (LayoutParams) mTextView.getLayoutParams();
        params.bottomMargin = dp(marginBottom);
        mTextView.setLayoutParams(params);
        return this;
    }

    /**
     * The cast truncates: 5 dp at density 1.5 gives 7.5, returned as 7.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
