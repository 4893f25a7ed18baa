/*
 * Singleton that keeps the application context when init is called at startup.
 */
package com.torravik.movie.yod_v3.util;

import android.content.Context;

/**
 * 应用启动时的保护组件初始化（YodApplication.onCreate 调用 init）。它要加载的保护类不在本项目中，
 * 这里只记下应用的 Context。
 */
public class Snippet {

	private static Snippet instance;

	private Context context;

	public static synchronized Snippet getInstance() {
		if (instance == null) {
			instance = new Snippet();
		}
		return instance;
	}

	public void init(Context context) {
		// Keeps the application context, not the caller's, so the singleton does not hold on to an
		// Activity.
		this.context = context.getApplicationContext();
	}
}
