package com.brivomex.imaster.exhibit.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates and times from epoch milliseconds, in the device's time zone. */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm:ss";

    /** E.g. "2024-05-12". */
    public static String formatDate(long time) {
        return formatDate(time, DATE_PATTERN);
    }

    /**
     * Two kinds of pattern: a SimpleDateFormat pattern such as "yyyy-MM-dd", or a String.format
     * pattern with %1$s, %2$s, %3$s for year, month and day (two digits), e.g. "%1$s.%2$s.%3$s"
     * gives "2024.05.12".
     */
    public static String formatDate(long time, String pattern) {
        if (pattern.contains("%")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return String.format(Locale.US, pattern,
                    String.valueOf(calendar.get(Calendar.YEAR)),
                    String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1),
                    String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The time of day, e.g. "14:05:09". */
    public static String formatTime(long time) {
        return formatDate(time, TIME_PATTERN);
    }

    /**
     * A post's date from its time in milliseconds (as text): the day of the month, drawn larger,
     * then the month in the current language, e.g. "12 May" or "12 5月". Text that is not a number
     * is returned as it is.
     */
    public static SpannableString formatTime(String time) {
        long millis;
        try {
            millis = Long.parseLong(time);
        } catch (NumberFormatException e) {
            return new SpannableString(time == null ? "" : time);
        }
        Date date = new Date(millis);
        String day = new SimpleDateFormat("dd", Locale.getDefault()).format(date);
        String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
        SpannableString text = new SpannableString(day + " " + month);
        text.setSpan(new RelativeSizeSpan(1.6f), 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Today's date, e.g. "2024-05-12". */
    public static String getToday() {
        return formatDate(System.currentTimeMillis());
    }

    /** The date and time now, e.g. "2024-05-12 14:05:09". */
    public static String getCurrentTime() {
        return formatDate(System.currentTimeMillis(), DATE_PATTERN + " " + TIME_PATTERN);
    }

    /**
     * The name of a package's billing period unit: "DAY", "WEEK", "MONTH" or "YEAR" (any case),
     * e.g. "Month" / "月". Any other unit is shown as it is.
     */
    public static String getCycleUnitText(String unit) {
        if (unit == null) {
            return "";
        }
        int resId;
        switch (unit.toUpperCase(Locale.US)) {
            case "DAY":
                resId = R.string.utils_cycle_day;
                break;
            case "WEEK":
                resId = R.string.utils_cycle_week;
                break;
            case "MONTH":
                resId = R.string.utils_cycle_month;
                break;
            case "YEAR":
                resId = R.string.utils_cycle_year;
                break;
            default:
                return unit;
        }
        return App.getInstance().getString(resId);
    }

    public static String getCycleUnitName(String unit) {
        return getCycleUnitText(unit);
    }
}
