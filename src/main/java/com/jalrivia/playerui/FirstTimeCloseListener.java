package com.jalrivia.playerui;

import android.view.View;

/**
 * Closes the first-time help.
 */
final class FirstTimeCloseListener implements View.OnClickListener {

	final FristTimeHelperActivity activity;

	FirstTimeCloseListener(FristTimeHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
