/*
 * Toggles the clicked view's selected state and styles the view from the new state. The view must
 * be a TextView, since both branches cast it.
 */
package com.jalrivia.playerui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The setting button switched on and off: on, it gets the setting background and black text (as
 * the third settings screen shows it); off, the plain look again.
 */
final class Setting2ClickListener implements View.OnClickListener {

	final PlayerSetting2Activity activity;

	Setting2ClickListener(PlayerSetting2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setSelected(!v.isSelected());
		if (v.isSelected()) {
			v.setBackgroundResource(DrawableIds.settingBackground);
			((TextView) v).setTextColor(Color.parseColor("#000000"));
		} else {
			// Resource 0 removes the background.
			v.setBackgroundResource(0);
			((TextView) v).setTextColor(Color.parseColor("#ffffff"));
		}
	}
}
