package com.brivomex.imaster.baselib.utils.task;

import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;

import java.util.concurrent.Callable;

/**
 * Runs a task on the shared pool and hands its result to the callback on the main thread. A task
 * that throws is logged and its callback gets null.
 */
public class TaskExecutor {

    private static TaskExecutor instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public <T> void submit(final Callable<T> task, final TaskCallback<T> callback) {
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = task.call();
                } catch (Exception e) {
                    LogUtils.error("task failed: " + e);
                }
                final T data = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(data);
                    }
                });
            }
        });
    }
}
