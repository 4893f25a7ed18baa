/*
 * Timeline screen turned into a video-group screen: once the parent's onCreate has run, it hides
 * both icons, gives both titles the same text and calls timeLineView.disable().
 */
package com.jalrivia.playerui;

import android.os.Bundle;
import android.view.View;

public class PlayerComconVideoGroupActivity extends PlayerTimeLineAcivity {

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
