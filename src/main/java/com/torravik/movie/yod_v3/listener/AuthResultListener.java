/*
 * Callback pair a web authorization flow uses to report either failure or completion.
 */
package com.torravik.movie.yod_v3.listener;

import com.torravik.movie.yod_v3.vo.AuthFalureResult;

/**
 * 第三方网页授权的结果：失败（含取消）与完成。
 */
public interface AuthResultListener {

	void onAuthFailure(AuthFalureResult falure);

	void onComplete(Object result);
}
