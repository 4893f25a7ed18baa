/*
 * Presents a full-screen share panel with eight channel buttons and close controls, styled by
 * where it was opened from. A "From" extra of "PlayerActivity" selects the player theme and shows
 * the bottom area instead of the top one. A channel tap passes the intent's type, id, optional
 * actor id and the channel number to the delegate held statically by PlayerActivity, then closes
 * the panel.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.StyleRes;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;

public class SharePanelActivity extends Activity implements View.OnClickListener {
    /**
     * Null or empty means the default theme and layout.
     */
    private String fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        fromSource = getIntent().getStringExtra("From");
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("PlayerActivity")) {
            setTheme(StyleRes.playerShareTheme);
        } else {
            setTheme(StyleRes.defaultShareTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySharePanel);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // All channels and controls share this activity as listener; onClick tells them apart by
        // view id.
        findViewById(ViewIds.shareChannel0).setOnClickListener(this);
        findViewById(ViewIds.shareChannel1).setOnClickListener(this);
        findViewById(ViewIds.shareChannel2).setOnClickListener(this);
        findViewById(ViewIds.shareChannel3).setOnClickListener(this);
        findViewById(ViewIds.shareChannel4).setOnClickListener(this);
        findViewById(ViewIds.shareChannel5).setOnClickListener(this);
        findViewById(ViewIds.shareChannel6).setOnClickListener(this);
        findViewById(ViewIds.shareChannel7).setOnClickListener(this);

        findViewById(ViewIds.shareCancel).setOnClickListener(this);
        View topView = findViewById(ViewIds.shareTop);
        View bottomsView = findViewById(ViewIds.shareBottom);
        topView.setOnClickListener(this);
        bottomsView.setOnClickListener(this);

        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("PlayerActivity")) {
            topView.setVisibility(View.GONE);
            bottomsView.setVisibility(View.VISIBLE);
        }
        findViewById(ViewIds.shareClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Top area, cancel and close only finish; every other registered view, including the
        // bottom area, reaches the sharing branch.
        if (view.getId() == ViewIds.shareTop) {
            finish();
        } else if (view.getId() == ViewIds.shareCancel) {
            finish();
        } else if (view.getId() == ViewIds.shareClose) {
            finish();
        } else {
            // PlayerActivity's static delegate and instance must be set before a channel is
            // tapped, since shareMovie is called on the delegate directly.
            MovieInfoDelegate movieInfoDelegate = PlayerActivity.movieInfoDelegate;
            // A missing "type" extra falls back to PlayerActivity.playType; actorId stays null
            // unless the intent has that key.
            String type = getIntent().getExtras().getString("type", PlayerActivity.playType);
            String actorId = null;
            if (getIntent().getExtras().containsKey("actorId")) {
                actorId = getIntent().getStringExtra("actorId");
            }
            String sourceID = getIntent().getStringExtra("id");
            // Each channel passes its own number, e.g. shareChannel3 passes 3.
            if (view.getId() == ViewIds.shareChannel0) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 0, sourceID, actorId);
            } else if (view.getId() == ViewIds.shareChannel1) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 1, sourceID, actorId);
            } else if (view.getId() == ViewIds.shareChannel2) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 2, sourceID, actorId);
            } else if (view.getId() == ViewIds.shareChannel3) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 3, sourceID, actorId);
            } else if (view.getId() == ViewIds.shareChannel4) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 4, sourceID, actorId);
            } else if (view.getId() == ViewIds.shareChannel5) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 5, sourceID, actorId);
            } else if (view.getId() == ViewIds.shareChannel6) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 6, sourceID, actorId);
            } else if (view.getId() == ViewIds.shareChannel7) {
                movieInfoDelegate.shareMovie(PlayerActivity.instance, type, 7, sourceID, actorId);
            }
            // Also reached by the bottom area, which matches no channel and so closes without
            // sharing.
            finish();
        }
    }
}
