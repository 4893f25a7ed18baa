package com.jalrivia.playerui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the content list picked: it becomes the selected row.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final PlayerListAllActivity activity;
	final TitleListAdapter adapter;

	ListItemClickListener(PlayerListAllActivity activity, TitleListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedPosition(position);
	}
}
