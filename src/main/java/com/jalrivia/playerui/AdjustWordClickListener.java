package com.jalrivia.playerui;

import android.view.View;
import android.widget.Toast;

/**
 * Confirms the adjusted line and closes the screen.
 */
final class AdjustWordClickListener implements View.OnClickListener {

	final PlayerAdjustWordActivity activity;

	AdjustWordClickListener(PlayerAdjustWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "台词已调整", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
