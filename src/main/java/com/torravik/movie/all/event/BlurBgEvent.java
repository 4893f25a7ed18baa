/*
 * Pairs a Bitmap with an int position in one public, mutable event object.
 */
package com.torravik.movie.all.event;

import android.graphics.Bitmap;

public class BlurBgEvent {
	public Bitmap bitmap;
	public int position;

	public BlurBgEvent(final Bitmap bitmap, final int position) {
		this.bitmap = bitmap;
		this.position = position;
	}
}
