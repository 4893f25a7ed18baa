/*
 * Carries a request result from a worker thread to the main thread. It always hides both loading
 * indicators first, then hands the result to the wrapped DataCallback2 unless the activity is
 * finishing or no callback was given.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 把请求结果送回主线程：收起加载动画，再交给调用方的 DataCallback2（界面已关闭时不再回调）。
 */
public class DataCallback<T> {

	private final BaseActivity activity;
	private final DataCallback2<T> callback;

	public DataCallback(BaseActivity activity, DataCallback2<T> callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/** 在任意线程调用 */
	public void post(final DataResponse dataResponse, final Object result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// deliver runs on the UI thread, so the callback may touch views.
				deliver(dataResponse, result);
			}
		});
	}

	@SuppressWarnings("unchecked")
	void deliver(DataResponse dataResponse, Object result) {
		// The indicators are hidden before the finishing check, so a closed page still loses its
		// spinner.
		activity.hideLoading();
		activity.hideMiniLoading();
		if (activity.isFinishing() || callback == null) {
			return;
		}
		// The cast to T is unchecked. A parser whose result type differs from the callback's fails
		// only inside the callback's typed onInfo, not here.
		callback.onInfo(dataResponse, (T) result);
	}
}
