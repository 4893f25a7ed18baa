/*
 * Shows a no-network dialog that stays open on outside touches and offers cancel, settings and
 * retry actions, each handled by a listener that receives this activity. An intent flag chooses
 * between the normal layout and the retry layout.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;

public class PlayerNoNetDialogActivity extends Activity {
    private TextView cancelButton;
    private TextView retryButton;
    private LinearLayout normalLayout = null;
    private LinearLayout retryLayout = null;
    private TextView settingButton = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this false, a tap outside the window does not close it, so the dialog ends only
        // through its buttons or other activity calls.
        setFinishOnTouchOutside(false);
        setContentView(LayoutIds.playerNoNetDialog);
        this.normalLayout = (LinearLayout) findViewById(ViewIds.noNetNormalLayout);
        this.retryLayout = (LinearLayout) findViewById(ViewIds.noNetRetryLayout);
        // The extra is keyed by this class's name. A value of 1 hides the normal layout and
        // shows the retry layout. Any other value keeps the normal layout.
        int flag = getIntent().getIntExtra("PlayerNoNetDialogActivity", 0);
        if (flag == 1) {
            this.normalLayout.setVisibility(View.GONE);
            this.retryLayout.setVisibility(View.VISIBLE);
        }
        // All three buttons are wired whichever layout is visible.
        this.cancelButton = (TextView) findViewById(ViewIds.noNetCancel);
        this.cancelButton.setOnClickListener(new NoNetCancelClickListener(this));
        this.settingButton = (TextView) findViewById(ViewIds.noNetSetting);
        this.settingButton.setOnClickListener(new NoNetSettingClickListener(this));
        this.retryButton = (TextView) findViewById(ViewIds.noNetRetry);
        this.retryButton.setOnClickListener(new NoNetRetryClickListener(this));
    }
}
