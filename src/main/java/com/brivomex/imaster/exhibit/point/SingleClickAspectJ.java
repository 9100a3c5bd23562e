package com.brivomex.imaster.exhibit.point;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The advice behind @SingleClick in the woven click handlers: a click runs only when the last one
 * that ran is at least the annotation's value in milliseconds ago.
 */
public class SingleClickAspectJ {

    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();

    private long mLastClickTime;
    private boolean mClicked;

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public synchronized void aroundClickPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        long now = SystemClock.elapsedRealtime();
        if (mClicked && now - mLastClickTime < singleClick.value()) {
            return;
        }
        mClicked = true;
        mLastClickTime = now;
        joinPoint.proceed();
    }
}
