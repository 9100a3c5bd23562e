/*
 * Both methods give the same pixel count by passing to ClickUtils.dp2px; the two names are only
 * aliases.
 */
package com.brivomex.imaster.moblib.util;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.ClickUtils;

/** dp to pixels, rounded to the nearest pixel. */
public class DpConverter {

    public static int dp2px(Context context, float dpValue) {
        return ClickUtils.dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return ClickUtils.dp2px(context, dpValue);
    }
}
