/*
 * Settings screen that fills the whole window and uses the same layout, with the second and third
 * setting buttons restyled to the setting background and black text.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

public class PlayerSetting3Activity extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.settingLayout);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
       
        // Both views are cast to TextView, so the layout must hold a TextView or a subclass at
        // these ids. The string #000000 parses to opaque black.
        TextView secondView = (TextView)findViewById(ViewIds.settingButtonId);
        secondView.setBackgroundResource(DrawableIds.settingBackground);
        secondView.setTextColor(Color.parseColor("#000000"));
        TextView thirdView = (TextView)findViewById(ViewIds.setting3ButtonId);
        thirdView.setBackgroundResource(DrawableIds.settingBackground);
        thirdView.setTextColor(Color.parseColor("#000000"));
    }
}
