/*
 * Only shows loadingView; the action text and layout stay as they are.
 */
package com.jalrivia.playerui;

import android.view.View;

/**
 * A click on the logo starts the loading overlay.
 */
final class StartLogoClickListener implements View.OnClickListener {

	final PlayerStartActivity activity;

	StartLogoClickListener(PlayerStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingView.show();
	}
}
