/*
 * Describes the outcome of one request: a result code, the raw reply if one was received, and a
 * message on failure.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 请求结果的说明：结果码、回复原文与错误说明。
 */
public class DataResponse {

	/**
	 * Never null on the paths DataRequestTask builds.
	 */
	public final ResultCode code;
	/** 回复原文（没有取到时为 null） */
	public final String reply;
	/** 失败时的说明 */
	public final String message;

	public DataResponse(ResultCode code, String reply, String message) {
		this.code = code;
		this.reply = reply;
		this.message = message;
	}

	/**
	 * Looks only at code; a ParseError response can still carry a non-null reply.
	 */
	public boolean isSuccess() {
		return code == ResultCode.Success;
	}
}
