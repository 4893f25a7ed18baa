package com.jalrivia.playerui;

import android.view.View;

import com.jalrivia.player.view.DensityUtil;
import com.jalrivia.player.view.MyVerticalProgressBar;

/**
 * First button of the pause screen: opens the volume bar above the button, which hides while the bar
 * is open.
 */
final class Pause3BtnFirstClickListener implements View.OnClickListener {

	final PlayerMoviePause3BtnActivity activity;

	Pause3BtnFirstClickListener(PlayerMoviePause3BtnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int mHeight = DensityUtil.dip2px(activity, 60.0F);
		int length = MyVerticalProgressBar.knobHeight;
		// Centred over the button and lifted above it: knobHeight 40 and 60 dp as 60 px give
		// x -10 and y -40.
		activity.popupWindow.showAsDropDown(v, (length - mHeight) / 2, -length - length / 2 + 20);
		v.setVisibility(View.INVISIBLE);
	}
}
