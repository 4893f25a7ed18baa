/*
 * Carries three double sizes (free, used and cached) in constructor argument order; the code fixes
 * no unit.
 */
package com.torravik.movie.all.event;

public class RefreshCacheUIEvent {
	public double sdFreeSize;
	public double sdUsedSize;
	public double cachedSize;

	public RefreshCacheUIEvent(final double sdFreeSize, final double sdUsedSize, final double cachedSize) {
		this.sdFreeSize = sdFreeSize;
		this.sdUsedSize = sdUsedSize;
		this.cachedSize = cachedSize;
	}
}
