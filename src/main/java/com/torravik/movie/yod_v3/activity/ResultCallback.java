/*
 * Adapts DataCallback2 by passing only the parsed result and dataResponse.code to onResult; onInfo
 * is final, so subclasses cannot bypass this.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 只关心结果与结果码的回调（如交给 SaveMiddleActivity.onRequestResult 的那些）。
 */
public abstract class ResultCallback<T> implements DataCallback2<T> {

	@Override
	public final void onInfo(DataResponse dataResponse, T response) {
		onResult(response, dataResponse.code);
	}

	public abstract void onResult(T result, ResultCode code);
}
