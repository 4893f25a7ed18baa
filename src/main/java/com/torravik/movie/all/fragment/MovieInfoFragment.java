/*
 * Shows a gallery of dated movie posters with a matching date indicator, a month label and a large
 * blurred background image, plus an app-update check and splash-video caching. When the view is
 * created it binds views, registers for EventBus events, starts a cached Home.do request and sends
 * a BasicInfo.do version request. The static helpers take the fragment as an argument and work on
 * its shared fields (context, activity, the view fields, movieList, indicatorList, selectedDate).
 * The view fields are null after onDestroyView.
 */
package com.torravik.movie.all.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hellocsl.twowaygallery.flow.CoverFlow;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.activity.AllMovieActivity;
import com.torravik.movie.all.adapter.PosterAdapter;
import com.torravik.movie.all.bean.HomeMovieBean;
import com.torravik.movie.all.bean.IndicatorBean;
import com.torravik.movie.all.bean.UpdateInfoBean;
import com.torravik.movie.all.common.CacheTaskStarter;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.event.BlurBgEvent;
import com.torravik.movie.all.event.MainPageRefreshEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.parser.HomeMovieListParser;
import com.torravik.movie.all.util.DateUtil;
import com.torravik.movie.all.util.DeviceUtil;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.view.CircleGalleryIndicator;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;
import com.torravik.movie.all.view.dialog.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieInfoFragment extends BaseFragment implements
        View.OnClickListener {
	@Bind(R.id.indicator)
	CircleGalleryIndicator indicator;
	@Bind(R.id.tv_skip_to_all_movie)
	TextView tvSkipToAllMovie;
	@Bind(R.id.tv_month)
	TextView tvMonth;
	@Bind(R.id.iv_lastWeek)
	ImageView ivLastWeek;
	@Bind(R.id.cf_content)
	CoverFlow cfContent;

	@Bind(R.id.tv_selected_movie_name)
	TextView tvSelectedMovieName;

	@Bind(R.id.iv_big)
	ImageView ivBig;

	@Bind(R.id.noNetView)
	NoNetView noNetView;

	@Bind(R.id.loadingView)
	LoadingView loadingView;

	/**
	 * Built from today's date by DateUtil.getIndicatorDays; bindMovieList produces exactly one
	 * movieList entry per element, in the same order.
	 */
	ArrayList<IndicatorBean> indicatorList;
	IndicatorBean selectedDate;
	Context context;
	Activity activity;
	UpdateDialog updateDialog;
	boolean isDataReady = false;

	List<HomeMovieBean> movieList = null;
	int lastIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Both are captured once here; getSafeContext falls back to the application context
		// wherever context is still null.
		context = activity = getActivity();
		View contentView = inflater
				.inflate(R.layout.fragment_movie_info, container, false);
		// Binding has to come first because loadHomeData and the listener setup below touch the
		// bound views. Registration is undone in onDestroyView.
		ButterKnife.bind(this, contentView);
		EventBus.getDefault().register(this);
		loadHomeData();
		checkAppVersion();
		noNetView.setOnReloadListaner(new MovieInfoClickListener(this));
		tvSkipToAllMovie.setOnClickListener(this);
		ivLastWeek.setOnClickListener(new WeekToggleListener(this));
		return contentView;
	}

	final void checkAppVersion() {
		String versionCode = Integer.toString(DeviceUtil
				.getVersionCode(getSafeContext(context)));
		// Sends the installed version code; the response is handed to MovieInfoResponseCallback.
		ApiRequest request = new ApiRequest("BasicInfo.do");
		request.addParam("appVersion", versionCode);
		HttpRequests.requestString(request, new MovieInfoResponseCallback(this));
	}

	/**
	 * Deletes every file in the "yod" folder of the external cache except newFileName. If
	 * newFileName is null or empty, nothing is deleted. An IOException from resolving the
	 * canonical path is only printed.
	 */
	final void deleteOldVideos(String newFileName) {
		try {
			File file = new File(getSafeContext(context).getExternalCacheDir()
					.getCanonicalPath()
					+ "/yod");
			if (file.isDirectory() && file.exists()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (File f : files) {
						String fileName = f.getName();
						if (!TextUtils.isEmpty(newFileName)) {
							if (!newFileName.equals(fileName)) {
								Log.e("MovieInfoFragment", "deleteOldVideo: "
										+ f.getAbsolutePath());
								f.delete();
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is shown only when the server's version is higher than the installed one and an
	 * activity is attached. For example, installed 12 and server 13 shows it; server 12 does
	 * nothing.
	 */
	static void showUpdateDialog(MovieInfoFragment fragment,
			UpdateInfoBean updateInfo) {
		if (updateInfo.appVersion > DeviceUtil
				.getVersionCode(getSafeContext(fragment.context))
				&& fragment.activity != null) {
			fragment.updateDialog = new UpdateDialog(fragment.activity);
			fragment.updateDialog.updateInfo = updateInfo;
			fragment.updateDialog.listener = new DialogDismissCallback(fragment);
			fragment.updateDialog.setOnCancelListener(new UpdateCancelListener(
					fragment, updateInfo));
			fragment.updateDialog.setOnKeyListener(new DialogBackKeyListener(
					fragment));
			fragment.updateDialog.show();
		}
	}

	/**
	 * Acts only when videoUrl differs from the stored "splash_video_url". It first clears the
	 * folder except the previously stored file, then downloads into "yod" under a time-based name
	 * such as "1700000000000.mp4". The new name, the URL and the old name go to the callback.
	 */
	static void downloadSplashVideo(MovieInfoFragment fragment, String videoUrl) {
		String fileName = System.currentTimeMillis() + ".mp4";
		String oldFileName = (String) PreferenceUtil.getPreference(
				getSafeContext(fragment.context), "splash_video_name", "");
		// only download when the splash video URL has changed
		if (!videoUrl.equals(PreferenceUtil.getPreference(
				getSafeContext(fragment.context), "splash_video_url", ""))) {
			fragment.deleteOldVideos(oldFileName);
			HttpRequests.requestWithPair("download_video_tag", new ApiRequest(
					videoUrl), new SplashDownloadCallback(fragment, fileName,
					videoUrl, oldFileName), getSafeContext(fragment.context)
					.getExternalCacheDir() + "/yod", fileName);
		}
	}

	/**
	 * Lines the movies up with the indicator days. For each day, the first movie in sorted order
	 * with equal year, month and day is used. Days with no match get a placeholder with zero
	 * popularity and an empty name. Bean months are one-based, so a Calendar month of 2 matches
	 * movie.month 3.
	 */
	static void bindMovieList(MovieInfoFragment fragment, List list) {
		fragment.movieList = new ArrayList<HomeMovieBean>();
		// A null list is treated as empty, so every day then gets a placeholder.
		if (list == null) {
			list = new ArrayList();
		}
		Collections.sort(list, new HomeMovieDateComparator(fragment));
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH);
		int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
		fragment.selectedDate = new IndicatorBean(year, month, dayOfMonth);
		fragment.indicatorList = DateUtil.getIndicatorDays(fragment.selectedDate);
		for (int index = 0; index < fragment.indicatorList.size(); index++) {
			IndicatorBean day = fragment.indicatorList.get(index);
			HomeMovieBean matched = null;
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				HomeMovieBean movie = (HomeMovieBean) iterator.next();
				if (movie.year == day.getSelYear()
						&& movie.month == day.getSelMonth() + 1
						&& movie.day == day.getSelDay()) {
					matched = movie;
					break;
				}
			}
			if (matched != null) {
				fragment.movieList.add(matched);
			} else {
				// placeholder for a day without a movie
				HomeMovieBean empty = new HomeMovieBean();
				empty.onlineStatus = 0;
				empty.popularity = new HomeMovieBean.Popularity();
				empty.popularity.counts = "0";
				empty.year = day.getSelYear();
				empty.month = day.getSelMonth() + 1;
				empty.day = day.getSelDay();
				empty.cnName = "";
				fragment.movieList.add(empty);
			}
		}
		PosterAdapter adapter = new PosterAdapter(
				getSafeContext(fragment.context), fragment.movieList);
		adapter.listener = new BlurBgCallback(fragment);
		// The views are null once onDestroyView has unbound them, so a result arriving late only
		// builds the list and adapter.
		if (fragment.cfContent != null) {
			fragment.cfContent.setAdapter(adapter);
			fragment.cfContent.setOnItemClickListener(new GalleryItemClickListener(
					fragment));
			fragment.indicator.setOnItemSelectedListener(new GallerySelectListener(
					fragment));
			CircleGalleryIndicator indicator = fragment.indicator;
			indicator.setGallery(fragment.cfContent);
			indicator.setList(fragment.indicatorList);
			indicator.setCurrentItem(fragment.selectedDate.getWeekday() + 7);
			String monthSuffix = fragment.getResources().getString(
					R.string.month);
			// The addition runs before the concatenation, so a Calendar month of 4 gives "5"
			// followed by the month suffix.
			fragment.tvMonth.setText(month + 1 + monthSuffix);
		}
	}

	/**
	 * Shows the loading view, then runs Home.do through the cache keyed "MovieInfoFragment". The
	 * parsed list goes to HomeDataCallback. It needs bound views, so it must be called between
	 * onCreateView's bind and onDestroyView.
	 */
	public final void loadHomeData() {
		loadingView.startLoading();
		ApiRequest apiRequest = new ApiRequest("Home.do");
		CacheTaskStarter.executeCached("MovieInfoFragment",
				apiRequest, new HomeMovieListParser(),
				new HomeDataCallback(this));
	}

	/**
	 * Lets the helpers work even when the fragment has no context yet.
	 */
	static Context getSafeContext(final Context context) {
		return context == null ? YOUApplication.getInstance()
				.getApplicationContext() : context;
	}

	/**
	 * Reloads the home data on the main thread whenever a refresh event is posted.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MainPageRefreshEvent event) {
		loadHomeData();
	}

	/**
	 * Events without a bitmap are ignored, so both the image and selectedPosition keep their last
	 * values.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BlurBgEvent event) {
		if (event.bitmap != null) {
			ivBig.setImageBitmap(event.bitmap);
			this.selectedPosition = event.position;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.d.a.b_2.a("MovieInfoFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		com.d.a.b_2.b("MovieInfoFragment");
	}

	/**
	 * Unregistering first stops events from reaching views that unbind is about to null.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}

	/**
	 * Stays -1 until the first BlurBgEvent that carries a bitmap.
	 */
	public int selectedPosition = -1;

	@Override
	public void onClick(View v) {
		// Only the "all movies" text is handled here; clicks from other views are ignored.
		switch (v.getId()) {
		case R.id.tv_skip_to_all_movie:
			Intent intent = new Intent(getSafeContext(context),
					AllMovieActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Same folder clean-up as deleteOldVideos but without the empty-name guard: keepFileName must
	 * be non-null, since equals is called on it.
	 */
	static void deleteOtherVideos(MovieInfoFragment fragment, String keepFileName) {
		try {
			File file = new File(getSafeContext(fragment.context)
					.getExternalCacheDir().getCanonicalPath()
					+ "/yod");
			if (file.isDirectory() && file.exists()) {
				for (File f : file.listFiles()) {
					if (!keepFileName.equals(f.getName())) {
						Log.e("MovieInfoFragment", "deleteOldVideo: "
								+ f.getAbsolutePath());
						f.delete();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
