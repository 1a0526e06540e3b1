package com.ralbetec.jalnoren.base.proxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's thread proxy: tasks run on a pool of worker threads.
 */
public class ThreadManager {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void run(Runnable task) {
        POOL.execute(task);
    }
}
