/*
 * Carries a single int position, set by the constructor and publicly writable.
 */
package com.torravik.movie.all.event;

public class TitleBarEditClickEvent {
	public int position;

	public TitleBarEditClickEvent(final int position) {
		this.position = position;
	}
}
