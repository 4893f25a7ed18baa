package com.jalrivia.playerui;

import android.content.Context;

/**
 * One row of the content list: a category title and its count label ("122分钟", "10个").
 */
public class ListEntry {
	String title;
	String countLabel;

	public ListEntry(Context context, String title, String countLabel) {
		this.title = title;
		this.countLabel = countLabel;
	}
}
