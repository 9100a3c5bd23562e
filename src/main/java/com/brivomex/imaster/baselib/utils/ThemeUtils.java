package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.brivomex.imaster.exhibit.base.App;

/**
 * The app's theme colour (App.getThemeColor(), i.e. R.color.colorPrimary) and the backgrounds
 * drawn with it. Radius and stroke arguments are pixels, except getRoundDrawable's radius, which
 * is in dp. Backgrounds made without a radius use {@link #DEFAULT_RADIUS_DP}.
 */
public class ThemeUtils {

    private static final float DEFAULT_RADIUS_DP = 4f;

    public static int getThemeColor() {
        return App.getThemeColor();
    }

    public static int getPrimaryColor() {
        return getThemeColor();
    }

    /** The theme colour as six hex digits without '#', e.g. "1E5FD8", for page URLs. */
    public static String getThemeColorString() {
        return String.format("%06X", getThemeColor() & 0xFFFFFF);
    }

    public static String getBgColor() {
        return getThemeColorString();
    }

    /** A plain fill in the theme colour, for bars and page headers. */
    public static Drawable getThemeBackground() {
        return new ColorDrawable(getThemeColor());
    }

    public static Drawable getThemeBackground(Context context) {
        return getColorBackground(context, getThemeColor());
    }

    public static Drawable getThemeBackground(Context context, int radius) {
        return roundRect(getThemeColor(), radius);
    }

    public static Drawable createThemeBackground(Context context) {
        return getThemeBackground(context);
    }

    public static Drawable createThemeBackground(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    public static Drawable roundedDrawable(Context context, int radius) {
        return getThemeBackground(context, radius);
    }

    public static Drawable getRoundDrawable(Context context, int radiusDp) {
        return getThemeBackground(context, ClickUtils.dp2px(context, radiusDp));
    }

    public static Drawable getColorBackground(Context context, int color) {
        return roundRect(color, ClickUtils.dp2px(context, DEFAULT_RADIUS_DP));
    }

    public static Drawable createBackground(Context context, int color) {
        return getColorBackground(context, color);
    }

    public static Drawable getThemeDrawable(int color) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return roundRect(color, (int) (DEFAULT_RADIUS_DP * density + 0.5f));
    }

    /** An outline in the theme colour with a see-through inside, e.g. for tags. */
    public static Drawable createBackground(int radius, int strokeWidth) {
        GradientDrawable drawable = roundRect(Color.TRANSPARENT, radius);
        drawable.setStroke(strokeWidth, getThemeColor());
        return drawable;
    }

    private static GradientDrawable roundRect(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
