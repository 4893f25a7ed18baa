package com.jalrivia.playerui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Points tip over the player: the points earned by watching, a button that opens the points
 * popup, and close.
 */
public class PlayerIntegralActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.integral);
		this.findViewById(ViewIds.integralButton).setOnClickListener(this);
		this.findViewById(ViewIds.integralClose).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.integralButton) {
			startActivity(new Intent(this, PlayerIntegralDialogActivity.class));
		} else {
			finish();
		}
	}
}
