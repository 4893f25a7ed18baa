/*
 * Shows the first-time help layout and wires its close and next buttons to listeners that each
 * receive this activity.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;

public class FristTimeHelperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.firstTimeHelper);

        this.findViewById(ViewIds.firstTimeClose).setOnClickListener(new FirstTimeCloseListener(this));
        this.findViewById(ViewIds.firstTimeNext).setOnClickListener(new FirstTimeNextListener(this));
    }

}
