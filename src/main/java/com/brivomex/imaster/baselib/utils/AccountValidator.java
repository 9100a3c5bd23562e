/*
 * Checks account texts against two fixed patterns through one lazily created instance; both checks
 * trim the input first and return false for null.
 */
package com.brivomex.imaster.baselib.utils;

import java.util.regex.Pattern;

/** Checks the form of e-mail addresses and mainland China mobile numbers (11 digits, 1[3-9]…). */
public class AccountValidator {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 13812345678 passes: 1, a digit from 3 to 9, then nine more digits, eleven in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static AccountValidator instance;

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized AccountValidator getInstance() {
        if (instance == null) {
            instance = new AccountValidator();
        }
        return instance;
    }

    public boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /**
     * Same check as isMobile; numbers of another form are refused.
     */
    public boolean isPhoneNumber(String text) {
        return isMobile(text);
    }
}
