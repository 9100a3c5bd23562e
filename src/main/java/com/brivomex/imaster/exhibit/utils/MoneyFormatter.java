package com.brivomex.imaster.exhibit.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount as the price lines show it: the currency sign, smaller, then the amount with two
 * decimals ("1280" and "1280.0" both give ¥1280.00). Text that is no number is shown as it is.
 */
public class MoneyFormatter {

    private static final String CURRENCY = "¥";

    public static SpannableString format(String amount) {
        String text;
        try {
            text = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            text = amount == null ? "" : amount;
        }
        SpannableString spannable = new SpannableString(CURRENCY + text);
        spannable.setSpan(new RelativeSizeSpan(0.7f), 0, CURRENCY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
