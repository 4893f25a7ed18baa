/*
 * Carries one logoutType string, given at construction and left publicly writable.
 */
package com.torravik.movie.all.event;

public class LogoutEvent {

	public String logoutType;

	public LogoutEvent(String logoutType) {
		this.logoutType = logoutType;
	}

}
