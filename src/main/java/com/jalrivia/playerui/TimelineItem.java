/*
 * Holds one carousel entry for TimelineAdapter. The picture is loaded from resources in the
 * constructor, and description stays null until set, which the adapter shows as no text.
 */
package com.jalrivia.playerui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One time point of the timeline carousel: its picture (the drawable given, the image url is
 * kept for a picture from the net), its id and an optional description.
 */
public class TimelineItem {
	String imageUrl;
	String id;
	Drawable image;
	String description;

	public TimelineItem(Context context, String imageUrl, String id, int drawableId) {
		this.imageUrl = imageUrl;
		this.id = id;
		this.image = context.getResources().getDrawable(drawableId);
	}
}
