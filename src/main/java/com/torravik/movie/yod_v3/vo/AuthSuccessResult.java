/*
 * Holds the profile returned after a successful third-party sign-in: user id, email, avatar
 * reference, nickname and account type.
 */
package com.torravik.movie.yod_v3.vo;

/** 第三方账号验证成功的返回参数 */
public class AuthSuccessResult {

	/**
	 * Kept as a string, so ids from any account type fit without conversion.
	 */
	public String uID;
	public String email;
	public String header;
	public String nickName;
	public String authType;

	public AuthSuccessResult(String uID, String email, String header,
			String nickName, String authType) {
		super();
		this.uID = uID;
		this.email = email;
		this.header = header;
		this.nickName = nickName;
		this.authType = authType;
	}

	public AuthSuccessResult() {
		super();
	}

	@Override
	public String toString() {
		return "AuthSuccessResult [uID=" + uID + ", email=" + email
				+ ", header=" + header + ", nickName=" + nickName
				+ ", authType=" + authType + "]";
	}

}
