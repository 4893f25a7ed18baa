package com.torravik.movie.yod_v3.activity;

/**
 * 一次请求的结果。
 */
public enum ResultCode {
	/** 取到并解析了回复 */
	Success,
	/** 没有网络 */
	NoNetwork,
	/** 连接或 HTTP 出错 */
	NetworkError,
	/** 回复不能解析 */
	ParseError
}
