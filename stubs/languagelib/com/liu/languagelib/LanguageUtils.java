// Stand-in for languagelib's LanguageUtils: only the members this app calls.
package com.liu.languagelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's language: 1 is Chinese, 3 is English. The choice is kept in SharedPreferences; until
 * one is made, the device's language decides (Chinese for a Chinese device, English otherwise).
 */
public final class LanguageUtils {

    private static final int CHINESE = 1;
    private static final int ENGLISH = 3;
    private static final String PREFERENCES = "languagelib";
    private static final String KEY_LANGUAGE = "language";

    private LanguageUtils() {
    }

    /** The chosen language: 1 Chinese, 3 English. */
    public static int getLanguage(Context context) {
        int stored = preferences(context).getInt(KEY_LANGUAGE, 0);
        if (stored == CHINESE || stored == ENGLISH) {
            return stored;
        }
        return isChineseLocale(systemLocale()) ? CHINESE : ENGLISH;
    }

    /** The language in use, as the server's language type: 1 Chinese ("cn"), 3 English. */
    public static int getLanguageType(Context context) {
        return getLanguage(context);
    }

    public static boolean isChinese(Context context) {
        return getLanguage(context) == CHINESE;
    }

    /**
     * Keeps the language (1 Chinese, 3 English; anything else is taken as English) and applies its
     * locale to the context's and the application's resources. Screens already shown keep their
     * text until they are recreated.
     */
    public static void setLanguage(Context context, int language) {
        int chosen = language == CHINESE ? CHINESE : ENGLISH;
        preferences(context).edit().putInt(KEY_LANGUAGE, chosen).apply();
        Locale locale = chosen == CHINESE ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Locale.setDefault(locale);
        applyLocale(context.getResources(), locale);
        Context application = context.getApplicationContext();
        if (application != null && application.getResources() != context.getResources()) {
            applyLocale(application.getResources(), locale);
        }
    }

    /** True when the language the resources are shown in is one the app has: Chinese or English. */
    public static boolean isSupportedLanguage(Context context) {
        Locale locale = currentLocale(context.getResources().getConfiguration());
        return isChineseLocale(locale) || Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static Locale systemLocale() {
        return currentLocale(Resources.getSystem().getConfiguration());
    }

    @SuppressWarnings("deprecation")
    private static Locale currentLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
        }
        return configuration.locale;
    }

    private static boolean isChineseLocale(Locale locale) {
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
