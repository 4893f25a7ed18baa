/*
 * Holds one recommended film's data for RecommendAdapter.
 */
package com.torravik.player.activity;

import android.content.Context;

/**
 * A recommended film: poster address, film id, the placeholder drawable shown until the poster
 * is loaded, and its title.
 */
class RecommendItem {
	final String posterImg;
	final String mvId;
	final int drawableId;
	/**
	 * Not set by the constructor, so it stays null until assigned; the adapter shows it as it is.
	 */
	String title;

	RecommendItem(Context context, String posterImg, String mvId, int drawableId) {
		this.posterImg = posterImg;
		this.mvId = mvId;
		this.drawableId = drawableId;
	}
}
