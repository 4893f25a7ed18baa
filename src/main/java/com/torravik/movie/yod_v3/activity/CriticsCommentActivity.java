/*
 * Lists critic comments for the movie in the movieId extra, tinted with the color in the peiSe
 * extra. processLogic reads both extras, colors the title and root layout, and then calls
 * loadComments. loadComments posts movieId to criticsCommentUrl, and CommentsRequest parses the
 * reply into a list of CriticsCommmentvo for commentsCallback. The reload button's listener holds
 * this activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.CommentsAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.CommentsRequest;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.CriticsCommmentvo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.List;

/**
 * 影评页面。
 * 
 */

public class CriticsCommentActivity extends BaseMusicActivity {
    private String movieId;
    String themeColor;
    
    ListView listView;
    CommentsAdapter adapter;
    private RelativeLayout rootLayout;
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a("CriticsCommentActivity");
        com.umeng.a.g.b(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b("CriticsCommentActivity");
        com.umeng.a.g.a(this);
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_comments);
    }

    @Override
    protected void findViewById() {
        listView = (ListView) findViewById(R.id.listView);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        tv_reload.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    protected void setListener() {
        
    }

    @Override
    protected void processLogic() {
        tv_title.setText("");
        movieId = getIntent().getStringExtra("movieId");
        themeColor = getIntent().getStringExtra("peiSe");
        tv_title.setTextColor(ScreenUtil.parseTextColor(themeColor));
        // peiSe must be a color string that Color.parseColor accepts, such as "#336699"; it also
        // sets the title's text color through ScreenUtil.parseTextColor.
        int bgColor = Color.parseColor(themeColor);
        rootLayout.setBackgroundColor(bgColor);
        loadComments();
    }

    /**
     * Builds a fresh request on every call, so it can be called again to reload the list.
     */
    final void loadComments(){
        CommentsRequest parser = new CommentsRequest();
        HttpRequest apiRequest = new HttpRequestImpl(
                this, 
                ApiUrls.criticsCommentUrl,
                parser,
                false,
                true);
        apiRequest.addParam("movieId", movieId);
        getDataFromServer(apiRequest, true, false,commentsCallback,"");
    }
    
    private DataCallback2<List<CriticsCommmentvo>> commentsCallback  = new CommentsCallback(this);

}
