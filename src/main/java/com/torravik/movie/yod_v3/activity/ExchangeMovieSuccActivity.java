/*
 * Confirms a successful movie exchange. processLogic reads the exchanged film from the
 * "FilmExchangevo" serializable extra and fills in the title, English title, viewing period,
 * expiry and poster. One button shows a play toast and the other opens the movie details page. The
 * film must be present in the intent, since processLogic uses it without a check.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.FilmExchangevo;

/** 兑换电影成功跳转页面 */
public class ExchangeMovieSuccActivity extends BaseActivity implements
		OnClickListener {

	private TextView titleView;
	private TextView enTitleView;
	private ImageView posterView;
	private TextView cycleView;
	private TextView validityView;
	private TextView playButton;
	private TextView detailButton;

	/**
	 * Film returned by the exchange, set once from the intent in processLogic.
	 */
	private FilmExchangevo exchangedFilm;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_exchange_movie_succ);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExchangeMovieSuccActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExchangeMovieSuccActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		titleView = (TextView) findViewById(R.id.exchange_movie_cn_title_tv);
		enTitleView = (TextView) findViewById(R.id.exchange_movie_en_title_tv);
		cycleView = (TextView) findViewById(R.id.exchange_cycle_tv);
		validityView = (TextView) findViewById(R.id.exchange_validity_tv);
		posterView = (ImageView) findViewById(R.id.exchange_movie_image_iv);
		playButton = (TextView) findViewById(R.id.exchange_play_tv);
		detailButton = (TextView) findViewById(R.id.exchange_more_tv);
	}

	// Setting Listener
	@Override
	protected void setListener() {
		playButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		iv_title_left.setImageResource(R.drawable.back_btn_bg);
		tv_title.setText("兑换成功");// 设置标题
		exchangedFilm = (FilmExchangevo) getIntent().getSerializableExtra(
				"FilmExchangevo");
		// The title joins the Chinese title and the year in brackets, e.g. year 2015 gives a title
		// ending in "(2015)".
		titleView.setText(exchangedFilm.cnTitle + "(" + exchangedFilm.year + ")");
		enTitleView.setText(exchangedFilm.enTitle);
		// cycle is a day count, e.g. 7 gives "成功兑换后7天内无限次观看".
		cycleView.setText("成功兑换后" + exchangedFilm.cycle + "天内无限次观看");
		validityView.setText("观看有效期至" + exchangedFilm.validTime);
		displayImage(exchangedFilm.posterImg, posterView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_play_tv:
			// The play button only shows a toast; playback is not started here.
			ToastUtil.show(this.getApplicationContext(), "立即播放影片");
			break;
		case R.id.exchange_more_tv:
			ToastUtil.show(this.getApplicationContext(), "返回影片详情");
			// The details page is started with no extras and this screen finishes, so back does
			// not return to it.
			Intent i = new Intent(this, MovieDetailsActivity.class);
			startActivity(i);
			finish();
			break;
		default:
			break;
		}
	}

}
