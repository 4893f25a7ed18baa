/*
 * Runs one HTTP request on a worker thread. It checks connectivity, fetches the reply, lets the
 * request cache it, parses it with the request's parser, and always ends by posting exactly one
 * DataResponse and result through the DataCallback. The outcome becomes one of four ResultCode
 * values: NoNetwork, Success, NetworkError, or ParseError.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;

import com.torravik.movie.yod_v3.util.HttpExecutor;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;

/**
 * 在线程池里执行一个请求：检查网络，取回复，按请求的设置缓存回复，用请求的解析器解析，
 * 再把结果交给 DataCallback（送回主线程）。
 */
public class DataRequestTask implements Runnable {

	private final Context context;
	private final BaseActivity activity;
	private final HttpRequest request;
	private final DataCallback<?> callback;

	public DataRequestTask(Context context, BaseActivity activity, HttpRequest request, DataCallback<?> callback) {
		this.context = context;
		this.activity = activity;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		DataResponse response;
		Object result = null;
		// With no network, nothing is fetched and result stays null.
		if (!ScreenUtil.isNetworkAvailable(context)) {
			response = new DataResponse(ResultCode.NoNetwork, null, "网络不可用");
		} else {
			String reply = null;
			try {
				reply = HttpExecutor.fetch(request);
				// The reply is saved before parsing, so a reply that later fails to parse has
				// still been cached.
				request.saveData(reply);
				// With no parser, the raw reply string is the result; otherwise the parser's
				// return value is passed on.
				result = request.getJsonParser() == null ? reply : request.getJsonParser().parse(reply);
				response = new DataResponse(ResultCode.Success, reply, null);
			} catch (java.io.IOException e) {
				LogUtil.e("DataRequestTask", request.getRequestUri() + ": " + e);
				response = new DataResponse(ResultCode.NetworkError, null, "网络连接失败");
			} catch (Exception e) {
				LogUtil.e("DataRequestTask", request.getRequestUri() + ": " + e);
				// Any other exception, typically from parsing, discards a partial result but keeps
				// the raw reply in the response for the caller.
				result = null;
				response = new DataResponse(ResultCode.ParseError, reply, "服务端数据出错");
			}
		}
		// Reached on every path, so the callback always fires once and the loading indicators are
		// always cleared.
		callback.post(response, result);
	}
}
