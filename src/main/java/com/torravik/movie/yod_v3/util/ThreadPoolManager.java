/*
 * Holds the one fixed pool that runs request tasks for all screens.
 */
package com.torravik.movie.yod_v3.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求线程池（所有界面共用一个）。
 */
public class ThreadPoolManager {

	private static ThreadPoolManager instance;

	/**
	 * Four worker threads; further tasks wait in the queue and run in order as threads free up.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(4);

	/**
	 * Synchronized so that two threads asking at once cannot create two pools.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public void addTask(Runnable task) {
		pool.execute(task);
	}
}
