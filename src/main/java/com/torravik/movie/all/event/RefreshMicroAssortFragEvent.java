/*
 * Has no fields; receiving an instance is the whole message.
 */
package com.torravik.movie.all.event;

public class RefreshMicroAssortFragEvent {
	public RefreshMicroAssortFragEvent() {
		super();
	}
}
