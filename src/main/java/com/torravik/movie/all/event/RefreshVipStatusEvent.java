/*
 * Carries one isVip int given to the constructor, public and writable afterwards.
 */
package com.torravik.movie.all.event;

public class RefreshVipStatusEvent {

	public int isVip;

	public RefreshVipStatusEvent(int isVip) {
		this.isVip = isVip;
	}

}
