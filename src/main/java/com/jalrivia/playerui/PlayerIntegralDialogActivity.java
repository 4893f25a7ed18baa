/*
 * Displays the integral dialog layout with no further setup or listeners.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;

public class PlayerIntegralDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.integralDialog);
		
	}
}
