/*
 * Receives the outcome of a license fetch: a playable URL on success, or a reason text and a
 * Throwable on failure, either of which may be null.
 */
package com.torravik.movie.all.drm;

public interface LicenseCallback {
	void onUrlReady(String url);

	void onError(String reason, Throwable e);
}
