/*
 * Holds a user id, result text and token, all set by the only constructor; there is no no-argument
 * constructor.
 */
package com.torravik.movie.yod_v3.vo;

public class PersonInfoVo {
	public PersonInfoVo(int userId,String result,String token){
		this.userId = userId;
		this.result = result;
		this.token = token;
	}
	
	public int userId ;
	public String result ;
	public String token ;
}
