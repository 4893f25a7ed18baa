/*
 * Public fields and no constructor, so each String starts null and isVip starts at zero until
 * assigned.
 */
package com.torravik.movie.all.event;

public class LoginEvent {
	public String face;
	public String authType;
	public String userName;
	public int isVip;
	public String popularityFace;
	public String commentFace;
}
