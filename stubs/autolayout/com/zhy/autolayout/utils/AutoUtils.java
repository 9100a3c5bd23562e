// Stand-in for AutoLayout's AutoUtils: only the members this app calls.
package com.zhy.autolayout.utils;

import android.content.res.Resources;

public final class AutoUtils {

    /** The width, in pixels, of the design that sizes passed here are taken from. */
    private static final int DESIGN_WIDTH = 750;

    private AutoUtils() {
    }

    /**
     * Scales a size measured on the 750 px wide design to this screen's width. For example, 360 on
     * a 1080 px wide screen gives 518.
     */
    public static int getPercentWidthSize(int val) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return (int) ((long) val * screenWidth / DESIGN_WIDTH);
    }
}
