/*
 * Converts dp to pixels by passing the call on to ClickUtils.dp2px.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.ClickUtils;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return ClickUtils.dp2px(context, dpValue);
    }
}
