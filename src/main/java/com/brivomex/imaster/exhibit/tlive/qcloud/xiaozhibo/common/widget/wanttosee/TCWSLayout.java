/*
 * Floats a heart up from the bottom centre on each addFavor call. A new TextView gets a random
 * colour from the table, rises by the layout's height while drifting sideways and fading out, and
 * removes itself from the layout when its animation ends.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;

import java.util.Random;

/**
 * 想看动画：每次 addFavor 飘起一颗心，向上淡出后移除
 */
public class TCWSLayout extends FrameLayout {

    private static final int[] COLORS = {0xFFE50038, 0xFFFF8A00, 0xFF4A90E2, 0xFF7ED321};
    private final Random mRandom = new Random();

    public TCWSLayout(Context context) {
        this(context, null);
    }

    public TCWSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText(R.string.icon_exhibitor_follow);
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        heart.setShadowLayer(1, 0, 0, Color.WHITE);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Before the first layout the height is 0, so the heart rises 200 pixels instead.
        float rise = getHeight() > 0 ? getHeight() : 200;
        // nextInt(61) - 30 gives a sideways drift from -30 to 30 px, and the duration runs from
        // 1500 to 1999 ms, so hearts added together spread apart.
        heart.animate().translationY(-rise).translationX(mRandom.nextInt(61) - 30).alpha(0f)
                .setDuration(1500 + mRandom.nextInt(500))
                .withEndAction(() -> removeView(heart)).start();
    }
}
