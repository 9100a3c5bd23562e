/*
 * Tracks whether a fragment page is on screen, from its resume, pause and hidden changes.
 * StatisticsHelper gets a begin when the page becomes visible and an end when it stops. The
 * started flag stops repeated events, for example pause twice gives only one end. The on* methods
 * are aliases for the onPage* ones.
 */
package com.brivomex.statistics.page;

import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;

/**
 * 页面统计：一个 Fragment 页面的开始和结束。The page counts as shown while its fragment is
 * resumed and not hidden; each start is matched by one end.
 */
public class PageStatHelper {

    private final String pageName;
    private boolean hidden;
    private boolean started;
    private boolean resumed;

    public PageStatHelper(String pageName) {
        this.pageName = pageName;
    }

    public void onPageResume() {
        resumed = true;
        // A page resumed while hidden does not start; it starts later, when it is shown.
        if (!hidden) {
            begin();
        }
    }

    public void onPagePause() {
        resumed = false;
        end();
    }

    public void onPageHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            end();
        } else if (resumed) {
            begin();
        }
    }

    public void onResume() {
        onPageResume();
    }

    public void onPause() {
        onPagePause();
    }

    public void onHiddenChanged(boolean hidden) {
        onPageHiddenChanged(hidden);
    }

    private void begin() {
        // For example resume, hide, show, pause gives begin, end, begin, end.
        if (!started) {
            started = true;
            StatisticsHelper.beginPageStat(pageName);
        }
    }

    private void end() {
        if (started) {
            started = false;
            StatisticsHelper.endPageStat(pageName);
        }
    }
}
