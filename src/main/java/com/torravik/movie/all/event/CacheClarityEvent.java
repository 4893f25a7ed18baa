/*
 * Holds one int type, set at construction and readable afterwards only through getType.
 */
package com.torravik.movie.all.event;

public class CacheClarityEvent {

	private final int type;

	public CacheClarityEvent(final int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
