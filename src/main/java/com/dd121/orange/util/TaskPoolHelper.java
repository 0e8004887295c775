/*
 * Runs tasks on one static cached thread pool, which makes threads as needed and reuses idle ones;
 * each task carries a name for its subclass to use.
 */
package com.dd121.orange.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs named tasks on a shared thread pool.
 */
public class TaskPoolHelper {

    private static final ExecutorService mPool = Executors.newCachedThreadPool();

    public static void addTask(RunnableTask task) {
        mPool.execute(task);
    }

    public abstract static class RunnableTask implements Runnable {

        protected final String mName;

        public RunnableTask(String name) {
            mName = name;
        }
    }
}
