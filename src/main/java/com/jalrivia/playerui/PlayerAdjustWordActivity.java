/*
 * Shows the adjust-word layout and hands its button's clicks to AdjustWordClickListener, which
 * receives this activity.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;

public class PlayerAdjustWordActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.adjustWord);
		this.findViewById(ViewIds.adjustWordButton).setOnClickListener(new AdjustWordClickListener(this));
	}
}
