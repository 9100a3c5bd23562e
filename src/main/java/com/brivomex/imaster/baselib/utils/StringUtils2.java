/*
 * nullToEmpty turns null into "" and returns any other text as given; the four other
 * String-returning methods only call it.
 */
package com.brivomex.imaster.baselib.utils;

public class StringUtils2 {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String toSafeString(String text) {
        return nullToEmpty(text);
    }

    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    public static String formatText(String text) {
        return nullToEmpty(text);
    }

    /** True for null, "" and text made only of whitespace. */
    public static boolean isEmpty(String text) {
        // trim drops characters up to U+0020 at both ends, so "\n " gives length 0 and true.
        return text == null || text.trim().length() == 0;
    }
}
