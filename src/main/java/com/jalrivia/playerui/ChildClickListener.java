package com.jalrivia.playerui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A channel of the share menu picked (its tag is its index in the menu): says where the film is
 * shared to and closes the menu.
 */
final class ChildClickListener implements View.OnClickListener {

	final PlayerMoviePause3BtnActivity activity;

	ChildClickListener(PlayerMoviePause3BtnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String channel = String.valueOf(v.getTag());
		ViewGroup item = (ViewGroup) v;
		for (int i = 0; i < item.getChildCount(); i++) {
			if (item.getChildAt(i) instanceof TextView) {
				channel = ((TextView) item.getChildAt(i)).getText().toString();
			}
		}
		Toast.makeText(activity, "分享到" + channel, Toast.LENGTH_SHORT).show();
		// The menu is showing, so this closes it.
		activity.popuShare(v);
	}
}
