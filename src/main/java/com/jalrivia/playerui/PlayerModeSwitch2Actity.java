/*
 * Left-docked, full-height panel with two mode tabs. At start the first tab shows the selected
 * icon and blue text, and the second the unselected icon and white text. Each tab's click listener
 * gets both drawables, in opposite order for the two tabs.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlayerModeSwitch2Actity extends Activity {
	TextView firstTab;
	TextView secondTab;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.getWindow().setGravity(Gravity.LEFT);
		this.setContentView(LayoutIds.modeSwitch);

		firstTab = (TextView) this.findViewById(ViewIds.modeFirstTab);
		secondTab = (TextView) this.findViewById(ViewIds.modeSecondTab);

		Drawable d1 = this.getResources().getDrawable(DrawableIds.modeIconUnselected);
		// setCompoundDrawables draws with the bounds already set, so each drawable needs bounds
		// from its minimum size before it is attached.
		d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
		Drawable d2 = this.getResources().getDrawable(DrawableIds.modeIconSelected);
		d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
		d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
		firstTab.setCompoundDrawables(d2, null, null, null);
		secondTab.setCompoundDrawables(d1, null, null, null);
		firstTab.setTextColor(Color.parseColor("#0099ff"));
		secondTab.setTextColor(Color.parseColor("#ffffff"));
		
		firstTab.setOnClickListener(new FirstTabClickListener(this, d2, d1));
		secondTab.setOnClickListener(new SecondTabClickListener(this, d1, d2));
		
	}
}
