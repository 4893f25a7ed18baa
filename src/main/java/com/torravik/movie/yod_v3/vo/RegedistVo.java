/*
 * Holds a registration reply: user id, token, status, result text and an int giveDays; toString
 * prints all five.
 */
package com.torravik.movie.yod_v3.vo;

public class RegedistVo {
	public int userId;
	public String token;
	public String status;
	public String result;
	public int giveDays;
	@Override
	public String toString() {
		return "RegedistVo [userId=" + userId + ", token=" + token
				+ ", status=" + status + ", result=" + result + ", giveDays="
				+ giveDays + "]";
	}
	
}
