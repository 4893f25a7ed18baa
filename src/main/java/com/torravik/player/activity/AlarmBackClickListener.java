/*
 * Finishes the PlayerAlarmClockActivity on click and does nothing else first.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Back leaves the reminder keypad without a reminder.
 */
class AlarmBackClickListener implements View.OnClickListener {
	private final PlayerAlarmClockActivity activity;

	AlarmBackClickListener(PlayerAlarmClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
