/*
 * Holds one related film for RecommendAdapter. The constructor loads the poster drawable from the
 * context's resources at once, so drawableId must name a drawable resource.
 */
package com.jalrivia.playerui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One related film of the recommend strip: its poster (the drawable given, the image url is kept
 * for a poster from the net) and its id.
 */
public class RecommendItem {
	String imageUrl;
	String id;
	Drawable image;

	public RecommendItem(Context context, String imageUrl, String id, int drawableId) {
		this.imageUrl = imageUrl;
		this.id = id;
		this.image = context.getResources().getDrawable(drawableId);
	}
}
