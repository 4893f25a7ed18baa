/*
 * Fills a horizontal list with recommended movies from the showtv block of the movie info held by
 * PlayerActivity.movieInfoDelegate, and wires close, previous, next and more buttons to listeners
 * that receive this activity. Each RecommendItem carries the poster image, the movie id as text,
 * cnTitle as its title and a fallback drawable id. The adapter and items exist only when the
 * showtv block is complete.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrivia.player.view.HorizontalListView;
import com.jalrivia.playerui.DrawableIds;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.ShowMvs;

import java.util.ArrayList;

public class PlayerRecommendActivity extends Activity {
    protected RecommendAdapter adapter;
    ArrayList<RecommendItem> items;
    private HorizontalListView listView = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.playerRecommend);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.listView = (HorizontalListView) findViewById(ViewIds.recommendList);
        findViewById(ViewIds.close).setOnClickListener(new RecommendCloseClickListener(this));
        this.listView.setOnItemSelectedListener(new RecommendItemSelectedListener(this));
        TextView title = (TextView) findViewById(ViewIds.recommendTitle);
        ShowMvs showtv = PlayerActivity.movieInfoDelegate.getMovieInfo().showtv;
        // A missing block, a missing list or an empty title hides both the title and the list;
        // INVISIBLE keeps their space in the layout. In that case items and adapter stay null,
        // while the previous, next and more buttons are still wired below.
        if (showtv == null || showtv.list == null || TextUtils.isEmpty(showtv.title)) {
            title.setVisibility(View.INVISIBLE);
            this.listView.setVisibility(View.INVISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.VISIBLE);
            title.setText(showtv.title);
            this.items = new ArrayList<>();
            for (int i = 0; i < showtv.list.size(); i++) {
                ShowMvs.MovieSummary summary = showtv.list.get(i);
                // The drawable id is offset by the position, so the third item gets
                // recommendDefault + 2.
                RecommendItem recommendItem = new RecommendItem(this, summary.posterImg, new StringBuilder().append(summary.mvId).toString(), DrawableIds.recommendDefault + i);
                recommendItem.title = summary.cnTitle;
                this.items.add(recommendItem);
            }
            this.adapter = new RecommendAdapter(this, this.items, this);
            this.adapter.setLayoutMode(1);
            this.listView.bindAdapter(this.adapter);
        }
        findViewById(ViewIds.recommendPrev).setOnClickListener(new RecommendPrevClickListener(this));
        findViewById(ViewIds.recommendNext).setOnClickListener(new RecommendNextClickListener(this));
        findViewById(ViewIds.recommendMore).setOnClickListener(new RecommendMoreClickListener(this));
    }
}
