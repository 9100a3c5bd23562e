/*
 * Shrinks ViewPager pages by their distance from center: the centered page nears full size, while
 * its neighbours settle at 90%.
 */
package com.brivomex.imaster.exhibit.widget.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // E.g. position 0.05 gives 0.95; at 0.1 or farther it clamps to 0.9.
        float scaleX = Math.max(MIN_SCALE, 1 - Math.abs(position));
        if (position < -1) {
            page.setScaleX(scaleX);
            page.setScaleY(scaleX);
        } else if (position < 1) {
            page.setScaleY(scaleX);
            page.setScaleX(scaleX);
        } else {
            page.setScaleX(scaleX);
            page.setScaleY(scaleX);
        }
    }
}
