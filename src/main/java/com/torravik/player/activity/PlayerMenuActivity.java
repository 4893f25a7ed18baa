/*
 * Builds the player's menu list from the movie info held by PlayerActivity.movieInfoDelegate: a
 * full-length row using the "duration" extra in minutes, a clip-total row, and count rows for
 * highlights, knowledge, lines, trailers, titbits and actors. Trailer and titbit rows appear only
 * when their count is above zero. The row whose title equals the "type" extra is marked selected
 * in the adapter, and back, close and item-click listeners are attached. Leaving the foreground
 * cancels and finishes the menu.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.Actor;
import com.torravik.movie.v3.player.MovieInfo.ClassicLine;
import com.torravik.movie.v3.player.MovieInfo.HighLight;
import com.torravik.movie.v3.player.MovieInfo.Knowledge;
import com.torravik.movie.v3.player.MovieInfo.MovieClip;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.movie.v3.player.MovieInfo.Titbit;
import com.torravik.movie.v3.player.MovieInfo.Trailer;
import com.torravik.player.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerMenuActivity extends Activity {
    private static final String TAG = PlayerMenuActivity.class.getSimpleName();
    List<MenuItem> items;
    private ListView listView = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.playerMenu);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.listView = (ListView) findViewById(ViewIds.menuList);
        this.items = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        int duration = bundle.getInt("duration");
        MovieInfoDelegate movieInfoDelegate = PlayerActivity.movieInfoDelegate;
        MovieInfo info = movieInfoDelegate.getMovieInfo();
        // With no movie info the list stays empty and only the adapter and listeners below are set
        // up.
        if (info == null) {
            LogUtil.log(TAG, "movie info is null");
        } else {
            List<MovieClip> abridgeList = info.getClips();
            // Sums endPoint minus startPoint over every clip, in the same millisecond units as
            // duration; a null clip list gives 0.
            int abridgeTime = 0;
            if (abridgeList != null) {
                for (int i = 0; i < abridgeList.size(); i++) {
                    MovieClip abridge = abridgeList.get(i);
                    abridgeTime = (abridgeTime + abridge.getEndPoint()) - abridge.getStartPoint();
                }
            }
            // Integer division truncates: a duration of 5,430,000 ms shows 90 minutes.
            MenuItem allItem = new MenuItem("影片全片", String.valueOf(duration / 60000) + "分钟");
            MenuItem abridgeItem = null;
            // Totals of at least one minute show whole minutes and shorter ones whole seconds:
            // clips 0–30000 and 100000–145000 sum to 75000 and show 1 minute, while 45000 shows 45
            // seconds.
            if (abridgeTime >= 60000) {
                abridgeItem = new MenuItem("影片缩略", String.valueOf(abridgeTime / 60000) + "分钟");
            } else {
                abridgeItem = new MenuItem("影片缩略", String.valueOf(abridgeTime / 1000) + "秒");
            }
            List<HighLight> highLightList = info.getHighlights();
            // A null list counts as 0 items here and in the counts below.
            int highLightNum = highLightList != null ? highLightList.size() : 0;
            MenuItem highLightItem = new MenuItem("精彩片段", String.valueOf(highLightNum) + "个");
            List<Knowledge> knowledgeList = info.getKnowledge();
            int knowledgeNum = knowledgeList != null ? knowledgeList.size() : 0;
            MenuItem knowledgeItem = new MenuItem("趣味知识", String.valueOf(knowledgeNum) + "个");
            List<ClassicLine> classicList = info.getLines();
            int classicNum = classicList != null ? classicList.size() : 0;
            MenuItem classicItem = new MenuItem("经典台词", String.valueOf(classicNum) + "个");
            List<Trailer> previewsList = info.getTrailers();
            int previewsNum = previewsList != null ? previewsList.size() : 0;
            MenuItem previewsItem = new MenuItem("预告片", String.valueOf(previewsNum) + "个");
            List<Titbit> reportList = info.getTitbits();
            int reportNum = reportList != null ? reportList.size() : 0;
            MenuItem reportItem = new MenuItem("花絮报道", String.valueOf(reportNum) + "个");
            List<Actor> actorList = info.getActors();
            int actorNum = actorList != null ? actorList.size() : 0;
            MenuItem actorItem = new MenuItem("演员出场", String.valueOf(actorNum) + "个");
            this.items.add(allItem);
            this.items.add(abridgeItem);
            this.items.add(highLightItem);
            this.items.add(knowledgeItem);
            this.items.add(classicItem);
            // Rows are added in a fixed order, so skipping trailers or titbits shifts the
            // positions of the rows after them.
            if (previewsNum > 0) {
                this.items.add(previewsItem);
            }
            if (reportNum > 0) {
                this.items.add(reportItem);
            }
            this.items.add(actorItem);
        }
        MenuAdapter adapter = new MenuAdapter(this, this.items, this);
        // The "type" extra must be present. The first row whose title equals it becomes
        // selectedPosition; with no match the adapter keeps its own default.
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            MenuItem item = this.items.get(i2);
            if (getIntent().getExtras().getString("type").equals(item.title)) {
                adapter.selectedPosition = i2;
                break;
            }
        }
        findViewById(ViewIds.menuBack).setOnClickListener(new BackClickListener(this));
        this.listView.setOnItemClickListener(new MenuItemClickListener(this, adapter));
        this.listView.setAdapter(adapter);
        findViewById(ViewIds.close).setOnClickListener(new MenuCloseClickListener(this));
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        // Finishing here closes the menu whenever it is covered or sent to the background, and the
        // caller receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
}
