/*
 * Holds the message and account type for a failed third-party sign-in.
 */
package com.torravik.movie.yod_v3.vo;

/** 第三方账号验证失败的返回参数 */
public class AuthFalureResult {

	public String message;

	/**
	 * Tells the receiver which kind of third-party account the failure belongs to.
	 */
	public String authType;

	public AuthFalureResult(String message, String authType) {
		super();
		this.message = message;
		this.authType = authType;
	}

	public AuthFalureResult() {
		super();
	}

	@Override
	public String toString() {
		return "AuthFalureResult [message=" + message + ", authType="
				+ authType + "]";
	}

}
