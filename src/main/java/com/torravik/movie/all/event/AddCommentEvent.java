/*
 * Carries a comment count and a list position as public, mutable ints.
 */
package com.torravik.movie.all.event;

public class AddCommentEvent {
	public int count;
	public int position;

	public AddCommentEvent(final int count, final int position) {
		this.count = count;
		this.position = position;
	}
}
