/*
 * Shares one cached thread pool for the whole process. Each task runs on an idle pool thread or on
 * a new one, so tasks never wait in a queue.
 */
package com.belmeno.tgpatask.transceivertool.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();

    private final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void executeTaskByCachedExecutor(Runnable task) {
        cachedExecutor.execute(task);
    }
}
