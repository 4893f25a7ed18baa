/*
 * Shows the reminder warning and routes both buttons to onClick. The confirm button shows a toast
 * first, and every click then finishes the activity.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Reminder popup: leaving the player cancels the timed reminder. Cancel keeps it, confirm lets it
 * go; both close the popup.
 */
public class playerCancelWarnActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.cancelWarn);
		this.findViewById(ViewIds.warnCancel).setOnClickListener(this);
		this.findViewById(ViewIds.warnConfirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other registered view, here the cancel button, skips the toast and only closes the
		// popup.
		if (v.getId() == ViewIds.warnConfirm) {
			Toast.makeText(this, "定时提醒已取消", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
