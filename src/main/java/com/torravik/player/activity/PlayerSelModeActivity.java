/*
 * Shows a left-aligned, full-height panel with two mode tabs, marking the current one from the
 * "mode" extra. Each tab's click listener receives both drawables so it can move the marks when a
 * tab is picked.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivia.playerui.DrawableIds;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;

public class PlayerSelModeActivity extends Activity {
    TextView firstTab;
    TextView secondTab;
    private ImageView closeButton = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        setContentView(LayoutIds.playerSelMode);
        this.firstTab = (TextView) findViewById(ViewIds.selModeFirst);
        this.secondTab = (TextView) findViewById(ViewIds.selModeSecond);
        this.closeButton = (ImageView) findViewById(ViewIds.close);
        Drawable bigDrawable = getResources().getDrawable(DrawableIds.modeNormal);
        // setCompoundDrawables draws with the drawable's existing bounds, so bounds are set from
        // each drawable's minimum size or it would not appear.
        bigDrawable.setBounds(0, 0, bigDrawable.getMinimumWidth(), bigDrawable.getMinimumHeight());
        Drawable smallDrawable = getResources().getDrawable(DrawableIds.modeSelected);
        bigDrawable.setBounds(0, 0, bigDrawable.getMinimumWidth(), bigDrawable.getMinimumHeight());
        smallDrawable.setBounds(0, 0, smallDrawable.getMinimumWidth(), smallDrawable.getMinimumHeight());
        int mode = getIntent().getExtras().getInt("mode");
        // Mode 0 gives the second tab the modeSelected drawable with blue text and the first tab
        // the modeNormal drawable with white text; mode 1 mirrors this; any other value leaves
        // both tabs as the layout defines them.
        if (mode == 0) {
            this.secondTab.setCompoundDrawables(smallDrawable, null, null, null);
            this.firstTab.setCompoundDrawables(bigDrawable, null, null, null);
            this.secondTab.setTextColor(Color.parseColor("#0099ff"));
            this.firstTab.setTextColor(Color.parseColor("#ffffff"));
        } else if (mode == 1) {
            this.firstTab.setCompoundDrawables(smallDrawable, null, null, null);
            this.secondTab.setCompoundDrawables(bigDrawable, null, null, null);
            this.firstTab.setTextColor(Color.parseColor("#0099ff"));
            this.secondTab.setTextColor(Color.parseColor("#ffffff"));
        }
        // The two listeners receive the drawables in opposite orders.
        this.firstTab.setOnClickListener(new FirstModeClickListener(this, smallDrawable, bigDrawable));
        this.secondTab.setOnClickListener(new SecondModeClickListener(this, bigDrawable, smallDrawable));
        this.closeButton.setOnClickListener(new SelModeCloseClickListener(this));
    }
}
