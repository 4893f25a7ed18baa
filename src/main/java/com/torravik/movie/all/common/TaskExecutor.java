/*
 * A single instance, created eagerly, holds one fixed pool of two threads, so at most two tasks
 * run at once and the rest wait in the pool's queue.
 */
package com.torravik.movie.all.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's pool for background work such as blurring posters.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }
}
