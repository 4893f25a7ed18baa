/*
 * Bundles a position with a like status, both passed as ints to the constructor.
 */
package com.torravik.movie.all.event;

public class CLickLikeEvent {
	public int position;
	public int likeStatus;

	public CLickLikeEvent(final int position, final int likeStatus) {
		this.position = position;
		this.likeStatus = likeStatus;
	}
}
