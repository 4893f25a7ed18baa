/*
 * Reuses the timeline screen as a video-group screen: after the parent's setup it hides the title
 * and list icons, sets both titles to the same text, and calls disable() on timeLineView.
 */
package com.jalrivia.playerui;

import android.os.Bundle;
import android.view.View;

public class PlayerComconVideoGroup2Activity extends PlayerTimeLineAcivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleIcon.setVisibility(View.GONE);
		titleText.setText("幕后花絮");
		listTitleText.setText("幕后花絮");
		listIcon.setVisibility(View.GONE);
		timeLineView.disable();
	}
}
