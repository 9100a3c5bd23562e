package com.brivomex.imaster.exhibit.utils;

import android.widget.TextView;

/**
 * Long post texts are first shown cut to MAX_LENGTH characters, with "…" at the end.
 */
public class TextExpandHelper {

    public static final int MAX_LENGTH = 120;

    public static boolean isTooLong(String content) {
        return content != null && content.length() > MAX_LENGTH;
    }

    public static void setCollapsedText(TextView textView, String content) {
        textView.setText(isTooLong(content) ? content.substring(0, MAX_LENGTH) + "…" : content);
    }
}
