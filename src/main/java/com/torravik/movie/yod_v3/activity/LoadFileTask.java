/*
 * Reads a cached reply by key and parses it off the main thread, then on the main thread hands the
 * result to the screen and, when online, reports network state so the screen can fetch fresh data.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.AsyncTask;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.util.FileUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;

/**
 * 读出缓存的回复（FileUtil 的缓存规则，按键）并解析，交给界面的 onLoadSuccess(结果, true)。
 * 没有可用的缓存时：随后还要联网加载（isOnLine）就什么都不做，否则是加载失败。
 * 要联网时（isOnLine）再交给界面的 onNetworkChanged(有没有网)，由它去取新的。
 */
class LoadFileTask extends AsyncTask<Void, Void, Object> {

	private final SaveMiddleActivity activity;
	private final String key;
	private final JsonParser<?> parser;
	private final boolean isOnLine;

	LoadFileTask(SaveMiddleActivity activity, String key, JsonParser<?> parser, boolean isOnLine) {
		this.activity = activity;
		this.key = key;
		this.parser = parser;
		this.isOnLine = isOnLine;
	}

	@Override
	protected Object doInBackground(Void... params) {
		// A missing cache file gives null, the same as a failed parse below, so both end in the
		// no-cache path.
		String text = FileUtil.readFromFile(activity, key);
		if (text == null) {
			return null;
		}
		try {
			return parser.parse(text);
		} catch (Exception e) {
			LogUtil.e("LoadFileTask", key + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// The spinner is hidden before the finishing check, so it goes away even while the screen
		// is closing.
		activity.hideMiniLoading();
		if (activity.isFinishing()) {
			return;
		}
		// The cases are: cache and online gives onLoadSuccess, then onNetworkChanged; no cache and
		// online gives only onNetworkChanged; no cache and offline gives onLoadFailed.
		if (result != null) {
			activity.onLoadSuccess(result, true);
		} else if (!isOnLine) {
			activity.onLoadFailed();
		}
		// This runs after any cached data is shown, so a fresh fetch starts with the cache already
		// on screen.
		if (isOnLine) {
			activity.onNetworkChanged(ScreenUtil.isNetworkAvailable(activity));
		}
	}
}
