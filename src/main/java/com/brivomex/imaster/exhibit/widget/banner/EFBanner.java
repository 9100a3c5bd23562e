/*
 * Lets the parent Banner draw each dot first, then resizes it: the selected dot targets 14 dp and
 * the others 6 dp. The selected dot takes mSelectedDrawable as its background when one was set.
 * Its width is animated from the current value while animation is on; otherwise, and for every
 * unselected dot, the width is set at once.
 */
package com.brivomex.imaster.exhibit.widget.banner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.Banner;

/**
 * The app's banner: the selected page's dot is a wide bar drawn with the given drawable (the
 * theme colour), growing to its width unless the animation is turned off.
 */
public class EFBanner extends Banner {

    private Drawable mSelectedDrawable;
    private boolean mIndicatorAnimate = true;

    public EFBanner(Context context) {
        super(context);
    }

    public EFBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorSelectedDrawable(Drawable drawable) {
        mSelectedDrawable = drawable;
    }

    public void disableIndicatorAnimate() {
        mIndicatorAnimate = false;
    }

    @Override
    protected void drawIndicator(final View dot, boolean selected) {
        super.drawIndicator(dot, selected);
        final ViewGroup.LayoutParams params = dot.getLayoutParams();
        int target = selected ? dp(14) : dp(6);
        if (selected && mSelectedDrawable != null) {
            dot.setBackground(mSelectedDrawable);
        }
        // Returning early when the width already matches starts no animator and no relayout for a
        // dot that needs no change.
        if (params.width == target) {
            return;
        }
        if (mIndicatorAnimate && selected) {
            ValueAnimator animator = ValueAnimator.ofInt(params.width, target);
            // The animator writes into the same params object and applies it again on each frame,
            // so the dot widens step by step, for example from 6 dp to 14 dp.
            animator.addUpdateListener(animation -> {
                params.width = (int) animation.getAnimatedValue();
                dot.setLayoutParams(params);
            });
            animator.start();
        } else {
            params.width = target;
            dot.setLayoutParams(params);
        }
    }
}
