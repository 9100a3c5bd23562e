package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.brivomex.imaster.exhibit.R;

/**
 * The home page's floating live button. Its look follows the live state of the server: 1 a live
 * is on now (red, "Live"), any other shown state a live is coming (orange, "Preview").
 */
public class HomeLiveButton extends AppCompatTextView {

    public static final int STATE_LIVE = 1;

    public HomeLiveButton(Context context) {
        this(context, null);
    }

    public HomeLiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void resetBackground(int liveState) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(liveState == STATE_LIVE ? 0xFFE50038 : 0xFFFF8A00);
        setBackground(background);
        setText(liveState == STATE_LIVE ? R.string.home_live_on : R.string.home_live_preview);
    }
}
