package com.brivomex.imaster.baselib.base;

/**
 * A party that sends requests and drops them when its screen goes away.
 */
public interface BaseView2 {

    /**
     * Cancels the requests still running, so no result reaches a screen that has gone.
     */
    void cancelRequest();
}
