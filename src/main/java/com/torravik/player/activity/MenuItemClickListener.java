/*
 * Handles a tap on a menu row by returning that row's type and description to the calling activity
 * as an OK result, then closing the menu.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A content category picked: its play type and description go back to the player (request 1).
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	private final PlayerMenuActivity activity;
	private final MenuAdapter adapter;

	MenuItemClickListener(PlayerMenuActivity activity, MenuAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.selectedPosition = position;
		// The position indexes activity.items, so that list must be the one the adapter shows, in
		// the same order.
		MenuItem item = activity.items.get(position);
		Intent data = new Intent();
		data.putExtra("playType", item.type);
		data.putExtra("playDesc", item.desc);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
