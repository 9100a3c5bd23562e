package com.brivomex.imaster.exhibit.base;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.brivomex.analytics.agent.StatisticsAgent;
import com.brivomex.imaster.exhibit.R;
import com.liu.languagelib.LanguageUtils;

/**
 * The application. It holds the one instance that code without a Context of its own reaches through
 * the static getters, and the analytics agent.
 */
public class App extends Application {

    private static App instance;

    private static final StatisticsAgent statisticsAgent = new StatisticsAgent();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the language chosen earlier; at the first start, the device's
        LanguageUtils.setLanguage(this, LanguageUtils.getLanguage(this));
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The same object as getInstance; the Kotlin code reaches it under this name.
     */
    public static App getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The app's theme colour (colorPrimary), as a colour int.
     */
    public static int getThemeColor() {
        return ContextCompat.getColor(instance, R.color.colorPrimary);
    }

    public static StatisticsAgent getStatisticsAgent() {
        return statisticsAgent;
    }

    /**
     * Turned on from the hidden debug switch on the home page: logs disk and network access on the
     * main thread and leaked resources, and lets the app's WebViews be inspected from a desktop
     * browser.
     */
    public void initDebugTools() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
