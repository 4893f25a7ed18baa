/*
 * Lists movies that can be exchanged for points in a grid. processLogic requests the list from the
 * server, with movieListener as the callback. showMovies flattens the returned groups into one
 * list for the grid adapter. movieItems is rebuilt on each showMovies call.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.MovieGridAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.ExchangeMovieRequest;
import com.torravik.movie.yod_v3.vo.ExchangeMovieVo;
import com.torravik.movie.yod_v3.vo.ExchangeMovieVo.MovieListItems;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.ArrayList;
import java.util.List;

/** 兑换电影页面 */
public class ExchangeMovieActivity extends BaseActivity implements
		OnClickListener {

	private GridView movieGrid;
	private DataCallback2<List<ExchangeMovieVo>> movieListener = new MovieListCallback(this);
	
	/**
	 * Flat list of the non-null movies across all returned groups; it backs the grid adapter.
	 */
	private List<MovieListItems> movieItems;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExchangeMovieActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExchangeMovieActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_exchange_movie);
	}

	@Override
	protected void findViewById() {
		movieGrid = (GridView) findViewById(R.id.movie_list_gv);
	}

	// Setting Listener
	@Override
	protected void setListener() {
		
	}

	// Logic
	@Override
	protected void processLogic() {
		tv_title.setText(R.string.exchange_movie_title);// 设置标题
		
		// 从服务器加载兑换电影List
		ExchangeMovieRequest param = new ExchangeMovieRequest();
		getDataFromServer(new HttpRequestImpl(this,
				ApiUrls.EXCHANGE_MOVIE_LIST, param), true, false,
				movieListener);

	}

	@Override
	public void onClick(View v) {

	}

	// Showing movie List
	protected final void showMovies(List<ExchangeMovieVo> movieArray) {
		
		// Groups are merged in order and null items are skipped, e.g. groups of 3 and 2 items with
		// one null give 4 grid cells.
		movieItems = new ArrayList<MovieListItems>();
		for (ExchangeMovieVo ex : movieArray) {
			List<MovieListItems> movies = ex.movieList;
			for (MovieListItems m : movies) {
				if(m != null)
				movieItems.add(m);
			}
		}
		movieGrid.setAdapter(new MovieGridAdapter(this, movieItems));
	}
}
