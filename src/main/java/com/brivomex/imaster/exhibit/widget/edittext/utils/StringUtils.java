/*
 * Text helpers for the widgets: an empty-text test, and a formatted message whose single filled-in
 * value is tinted with the accent colour.
 */
package com.brivomex.imaster.exhibit.widget.edittext.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brivomex.imaster.exhibit.R;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Fills the value into the format ("%s" or "%1$s") and shows the value in the accent colour,
     * e.g. "Remaining calls: %s" with "【5】" highlights "【5】".
     */
    public static CharSequence getCharSequence(Context context, String format, String value) {
        SpannableString spannable = new SpannableString(String.format(format, value));
        int placeholder = format.indexOf("%1$s");
        if (placeholder < 0) {
            placeholder = format.indexOf("%s");
        }
        // Nothing is tinted when the format has no placeholder or the value is empty.
        if (placeholder >= 0 && !TextUtils.isEmpty(value)) {
            // Formatting the text before the placeholder turns escapes such as %% into what they
            // print, so start matches the final string. For "Remaining calls: %s" start is 17, and
            // a three-character value is tinted from 17 to 20.
            int start = String.format(format.substring(0, placeholder)).length();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
