package com.brivomex.imaster.exhibit.widget.edittext.utils;

import java.util.Locale;

/**
 * Number formatting for counts shown on list cells.
 */
public class Utils {

    /**
     * Counts from 10 000 up are shortened to tens of thousands with one decimal, e.g. 12 345 gives
     * "1.2w"; smaller counts are shown as they are.
     */
    public static String formatNumber(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.US, "%.1fw", number / 10000f);
    }
}
