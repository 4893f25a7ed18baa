/*
 * Pairs a position with a state whose values the constants NO_ITEM, EDIT and NORMAL name as 0, 1
 * and 2; nothing enforces that range.
 */
package com.torravik.movie.all.event;

public class TitleBarEditEvent {

	public static final int NO_ITEM = 0;
	public static final int EDIT = 1;
	public static final int NORMAL = 2;

	public int state;
	public int position;

	public TitleBarEditEvent(final int state, final int position) {
		this.state = state;
		this.position = position;
	}
}
