/*
 * Shows the user's viewing achievements. processLogic sends a single request to the achievements
 * endpoint and achievementsCallback receives the result as a list of YearMoviesVo. The user id
 * comes from UserUtil, chosen by AppSettings.useAlternateUserId, the same way as on the comments
 * screen.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.LinearLayout;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.fragment.AppSettings;
import com.torravik.movie.yod_v3.parser.MyAchievementsRequest;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.YearMoviesVo;

import java.util.List;

/**
 * 观影成就
 */
public class MyWatchedAchievementsActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_achievements);
	}

	/**
	 * Package-visible so the callback holding this activity can reach the layout.
	 */
	LinearLayout container;

	@Override
	protected void findViewById() {
		container = (LinearLayout) findViewById(R.id.ll_achievements);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("MyWatchedAchievementsActivity");
		com.umeng.a.g.a(this);
	}

	@Override
	protected void setListener() {
	}

	/**
	 * These counters are never assigned in this class and stay 0 unless code outside it sets them.
	 */
	int achievementLevel;
	int watchedCount;

	@Override
	protected void processLogic() {
		tv_title.setText("观影成就");
		MyAchievementsRequest request = new MyAchievementsRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.MY_ACHIEVEMENTS, request, false, true);
		httpRequest.addParam("muserid", AppSettings.useAlternateUserId ? UserUtil.getAlternateUserId(this) : UserUtil.getUserId(this));
		// The request is sent once, from processLogic, so returning to this screen does not fetch
		// the data again, unlike the comments screen, which refetches in onResume.
		getDataFromServer(httpRequest, false, true, achievementsCallback);
	}

	private DataCallback2<List<YearMoviesVo>> achievementsCallback = new AchievementsCallback(this);
	@Override
	protected void onRestart() {
		super.onRestart();
		com.umeng.a.g.a("MyWatchedAchievementsActivity");
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
