/*
 * Settings screen stretched to the full window, with one click listener on the setting button.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public class PlayerSetting2Activity extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.settingLayout);
        // Overrides the window size so the screen fills both width and height.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
       
        View secondView = findViewById(ViewIds.settingButtonId);
        secondView.setOnClickListener(new Setting2ClickListener(this));
      
    }
	

}
