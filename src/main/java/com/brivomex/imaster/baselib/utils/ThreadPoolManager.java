/*
 * Creates one fixed-size executor lazily and hands the same instance to every caller through
 * getInstance().getExecutor().
 */
package com.brivomex.imaster.baselib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** One shared pool for the app's background work. Its threads are daemons, so they never keep the process alive. */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    private final ExecutorService executor;

    private ThreadPoolManager() {
        // At least two threads, otherwise one per processor: 1 core gives 2 threads, 8 cores give
        // 8; further tasks wait in the pool's queue.
        int size = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = Executors.newFixedThreadPool(size, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Every thread carries the same name, so the threads cannot be told apart by name.
                Thread thread = new Thread(runnable, "imaster-pool");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * synchronized so two threads calling it first at the same moment cannot build two pools.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
