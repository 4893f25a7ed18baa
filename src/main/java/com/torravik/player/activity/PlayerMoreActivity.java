/*
 * Presents the player's "more" panel: a collect button, a download button and eight share targets,
 * each reachable by an icon and a label, plus close. Every click lands in the single onClick,
 * which dispatches on view id and forwards the action to PlayerActivity.movieInfoDelegate along
 * with PlayerActivity.playType. The optional "Snippet" extra supplies the title, and for
 * actor-appearance play the actor name, that go with each share.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrivia.playerui.DrawableIds;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;

public class PlayerMoreActivity extends Activity implements View.OnClickListener {
    String title;
    String actorName = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.playerMore);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView collectTextView = (TextView) findViewById(ViewIds.moreCollect);
        // When already collected, the label switches and the view is put in selected state; the
        // click listener is attached either way.
        if (PlayerActivity.movieInfoDelegate.isCollected()) {
            collectTextView.setText("已收藏");
            collectTextView.setSelected(true);
        }
        collectTextView.setOnClickListener(this);
        TextView downloadTextView = (TextView) findViewById(ViewIds.moreDownload);
        // isDownloaded values 1 and 2 both count as downloaded; then the view gets no click
        // listener, so tapping it does nothing.
        if (PlayerActivity.movieInfoDelegate.isDownloaded() == 2 || PlayerActivity.movieInfoDelegate.isDownloaded() == 1) {
            downloadTextView.setText("已下载");
        } else {
            downloadTextView.setOnClickListener(this);
        }
        findViewById(ViewIds.shareButton0).setOnClickListener(this);
        findViewById(ViewIds.shareButton1).setOnClickListener(this);
        findViewById(ViewIds.shareButton2).setOnClickListener(this);
        findViewById(ViewIds.shareButton3).setOnClickListener(this);
        findViewById(ViewIds.shareButton4).setOnClickListener(this);
        findViewById(ViewIds.shareButton5).setOnClickListener(this);
        findViewById(ViewIds.shareButton6).setOnClickListener(this);
        findViewById(ViewIds.shareButton7).setOnClickListener(this);
        findViewById(ViewIds.close).setOnClickListener(this);
        findViewById(ViewIds.shareLabel0).setOnClickListener(this);
        findViewById(ViewIds.shareLabel1).setOnClickListener(this);
        findViewById(ViewIds.shareLabel2).setOnClickListener(this);
        findViewById(ViewIds.shareLabel3).setOnClickListener(this);
        findViewById(ViewIds.shareLabel4).setOnClickListener(this);
        findViewById(ViewIds.shareLabel5).setOnClickListener(this);
        findViewById(ViewIds.shareLabel6).setOnClickListener(this);
        findViewById(ViewIds.shareLabel7).setOnClickListener(this);
        findViewById(ViewIds.close).setOnClickListener(this);
        // Without the extra, title and actorName stay null and shares are sent with nulls.
        Snippet snippet = (Snippet) getIntent().getSerializableExtra("Snippet");
        if (snippet != null) {
            this.title = snippet.title;
            // actorName is filled only when the play type equals the actor-appearance label; other
            // types share with a null actor name.
            if (PlayerActivity.playType.equals("演员出场")) {
                this.actorName = snippet.actorName;
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MovieInfoDelegate movieInfoDelegate = PlayerActivity.movieInfoDelegate;
        if (v.getId() == ViewIds.moreCollect) {
            findViewById(ViewIds.moreCollect);
            // Collecting is handed to the delegate together with the clicked view.
            movieInfoDelegate.collectMovie(v);
        } else if (v.getId() == ViewIds.shareButton0 || v.getId() == ViewIds.shareLabel0) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 0, this.title, this.actorName);
        } else if (v.getId() == ViewIds.shareButton1 || v.getId() == ViewIds.shareLabel1) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 1, this.title, this.actorName);
        } else if (v.getId() == ViewIds.shareButton2 || v.getId() == ViewIds.shareLabel2) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 2, this.title, this.actorName);
        } else if (v.getId() == ViewIds.shareButton3 || v.getId() == ViewIds.shareLabel3) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 3, this.title, this.actorName);
        } else if (v.getId() == ViewIds.shareButton4 || v.getId() == ViewIds.shareLabel4) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 4, this.title, this.actorName);
        } else if (v.getId() == ViewIds.shareButton5 || v.getId() == ViewIds.shareLabel5) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 5, this.title, this.actorName);
        } else if (v.getId() == ViewIds.shareButton6 || v.getId() == ViewIds.shareLabel6) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 6, this.title, this.actorName);
        } else if (v.getId() == ViewIds.close) {
            finish();
        } else if (v.getId() == ViewIds.shareButton7 || v.getId() == ViewIds.shareLabel7) {
            movieInfoDelegate.shareMovie(this, PlayerActivity.playType, 7, this.title, this.actorName);
        } else if (v.getId() == ViewIds.moreDownload) {
            // In a forbidden area no download starts; CantPlayAreaActivity is shown instead.
            boolean isForbbiden = PlayerActivity.movieInfoDelegate.isInForbiddenArea();
            if (isForbbiden) {
                startActivity(new Intent(this, CantPlayAreaActivity.class));
                return;
            }
            TextView downloadTextView = (TextView) findViewById(ViewIds.moreDownload);
            // Repeats the creation-time check so a movie that already counts as downloaded is not
            // started again.
            if (PlayerActivity.movieInfoDelegate.isDownloaded() == 2 || PlayerActivity.movieInfoDelegate.isDownloaded() == 1) {
                return;
            }
            // The downloading background and black text are applied before downloadMovie is called
            // with the clicked view.
            downloadTextView.setBackgroundResource(DrawableIds.downloadingBackground);
            downloadTextView.setTextColor(Color.parseColor("#000000"));
            movieInfoDelegate.downloadMovie(this, v);
        }
    }
}
