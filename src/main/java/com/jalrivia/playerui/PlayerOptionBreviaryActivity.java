/*
 * Reuses the pause screen and relabels it; the title and subtitle can be set only after
 * super.onCreate has looked them up.
 */
package com.jalrivia.playerui;

import android.os.Bundle;

public class PlayerOptionBreviaryActivity extends PlayerMoviePauseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleText.setText("普通播放");
		subtitleText.setText("缩略电影");

	}

}
