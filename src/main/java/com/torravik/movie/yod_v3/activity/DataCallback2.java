/*
 * Declares the single main-thread callback that every request result is delivered through.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 接口请求的回调（在主线程调用）。dataResponse 说明结果：成功时 code 为 ResultCode.Success，
 * response 是解析器的结果；失败（没网、服务出错、解析错误）时 response 为 null，
 * dataResponse.message 是说明。
 */
public interface DataCallback2<T> {
	/**
	 * response is null on failure, so implementations check it before use and read
	 * dataResponse.message for the reason.
	 */
	void onInfo(DataResponse dataResponse, T response);
}
