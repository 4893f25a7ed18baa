/*
 * Shows an artist's photos full screen from the ArtistDetailVo and start position passed in the
 * intent. findViewById copies each image entry into parallel path and id arrays, adds one
 * indicator dot per image, and feeds the same images to a gallery pager and a card carousel whose
 * listeners receive the image list. currentIndex holds the shown photo and is what the download,
 * portrait and share actions read. The share popup's rows come back to onClick: download runs
 * PhotoDownloadTask on a new thread with handler, portrait opens PhotoClipAty, and both require a
 * logged-in user.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.TouchView.TouchEventListener;
import com.torravik.movie.yod_v3.adapter.CarouselAdapter;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.ArtistDetailVo;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;
import com.torravik.movie.yod_v3.vo.WeeklyMvDetailVo.CommonHolistIM;
import com.torravik.movie.yod_v3.widget.CarouselLayout;
import com.torravik.movie_v3.GalleryWidget.GalleryAdapter;
import com.torravik.movie_v3.GalleryWidget.GalleryViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtistPhotoActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	public String photoContentId;
	private ArtistDetailVo artistDetail;
	public String[] bigImgPaths;
	public String[] smallImgPaths;
	public String[] bigIds;
	private CarouselAdapter carouselAdapter;
	CarouselLayout carousel;
	GalleryViewPager galleryPager;
	public static TouchEventListener touchView;
	LinearLayout indicatorLayout;
	MyBackView backView;
	View overlayView;
	Bitmap bitmap;
	PopupWindow popupWindow;
	TextView pageIndexText;
	private String pageName = "ArtistPhotoActivity";
	private ArrayList<BaseMovieInfo> movieInfos = new ArrayList<BaseMovieInfo>();
	Handler handler = new MainHandler(this);
	/**
	 * Index of the shown photo; -1 until findViewById sets it from the intent's position.
	 */
	int currentIndex = -1;
	String currentImgPath;

	/** 创建分享弹窗 */
	static void initSharePopup(ArtistPhotoActivity activity) {
		// The popup layout and one hidden view are looked up by raw resource ids rather than R
		// constants.
		View popuView = LayoutInflater.from(activity).inflate(2130903332, null);
		activity.popupWindow = new PopupWindow(popuView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable(activity
				.getResources()));
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOnDismissListener(new PhotoPopupDismissListener(
				activity));
		popuView.findViewById(2131297874).setVisibility(View.GONE);
		// Share, download and portrait rows go to the activity's onClick; the inner share row has
		// its own listener.
		popuView.findViewById(R.id.popu_activity_share).setOnClickListener(
				activity);
		popuView.findViewById(R.id.popu_activity_download_row)
				.setOnClickListener(activity);
		popuView.findViewById(R.id.photo_portrait).setOnClickListener(activity);
		((RelativeLayout) popuView.findViewById(R.id.popu_share))
				.setOnClickListener(new PhotoPopupShareClickListener(activity));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ArtistPhotoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ArtistPhotoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_artistphoto);
	}

	@Override
	protected void findViewById() {
		// The start position defaults to 0, while artistDetail must be in the intent because its
		// imgdata drives everything below.
		int index = getIntent().getIntExtra("position", 0);
		artistDetail = (ArtistDetailVo) getIntent().getSerializableExtra(
				"artistDetailVo");
		carousel = (CarouselLayout) findViewById(R.id.carouselLayout);
		pageIndexText = (TextView) findViewById(R.id.indicator_text);
		galleryPager = (GalleryViewPager) findViewById(R.id.photo_pager);
		backView = (MyBackView) findViewById(R.id.iv);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_wrapper);
		overlayView = findViewById(R.id.v_top_overlay);
		List<CommonHolistIM> data = artistDetail.imgdata;
		bigImgPaths = new String[data.size()];
		smallImgPaths = new String[data.size()];
		bigIds = new String[data.size()];
		// One dimension serves as both the dot size and the gap between dots.
		int wWidth = (int) getResources().getDimension(R.dimen.activity_vertical_margin);
		for (int i = 0; i < data.size(); i++) {
			// Each image gets a carousel entry holding only its big image path and a placeholder
			// drawable, plus an entry at the same index in each parallel array.
			BaseMovieInfo movieInfo = new BaseMovieInfo("","","","",data.get(i).bigImgPath,R.drawable.display_72,"");
			movieInfos.add(movieInfo);
			bigImgPaths[i] = data.get(i).bigImgPath;
			smallImgPaths[i] = data.get(i).smallImgPath;
			bigIds[i] = data.get(i).bigId + "";
			View view = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					wWidth, wWidth);
			// Every dot after the first is pushed right by one dot width, e.g. with 8 px dots the
			// third starts at 32 px.
			if (i != 0)
				params.leftMargin = wWidth;
			if (i == this.currentIndex)
				view.setBackgroundResource(R.drawable.refresh_arrow);
			else
				view.setBackgroundResource(R.drawable.corner_white_2);
			view.setLayoutParams(params);
			indicatorLayout.addView(view);
		}
		ArrayList<String> goodsImages = new ArrayList<String>();
		Collections.addAll(goodsImages, bigImgPaths);
		// Clears a static flag shared with MovieDetailPhotoActivity.
		MovieDetailPhotoActivity.isSharePhoto = false;
		this.currentIndex = index;
		// The label is one-based: position 0 of 5 images reads "1 / 5".
		pageIndexText.setText(index + 1 + " / " + data.size());
		carouselAdapter = new CarouselAdapter(this, movieInfos);
		// Pager and carousel get the same images in the same order, so one index names the same
		// photo in both.
		GalleryAdapter adapter = new GalleryAdapter(this, goodsImages);
		adapter.setOnItemChangeListener(new GalleryItemListener(this));
		galleryPager.setAdapter(adapter);
		galleryPager.setPageClickListener(new GalleryTouchListener(this));
		galleryPager.addOnPageChangeListener(new PageChangeListener(this,
				data, wWidth));
		this.carousel.setAdapter(this.carouselAdapter);
		// Cards are laid out, shifted to offset zero, then moved to the starting image.
		this.carousel.layoutCards();
		this.carousel.shiftCards(0.0F);
		this.carousel.setCurrentIndex(index);
		this.carousel.setScrollListener(new CarouselSelectListener(this, data));
	}

	@Override
	protected void setListener() {
		tv_title.setText("");
		iv_title_right.setImageResource(R.drawable.ic_actionbar_share);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setOnClickListener(new PhotoTitleShareListener(this));
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default: {
			break;
		}
		case R.id.popu_activity_share: {
			setPopuShare();
			dissmisPopu(v, popupWindow);
			dissmisPopuShare(v);
			break;
		}
		case R.id.popu_activity_download_row: {
			// The path is read from imgdata at currentIndex, so currentIndex must be a valid
			// position when the download row is tapped.
			this.currentImgPath = artistDetail.imgdata.get(currentIndex).bigImgPath;
			// A user id of "0" is treated as logged out and opens the login screen.
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
			} else {
				if (TextUtils.isEmpty(this.currentImgPath)) {
					ToastUtil.showText(getApplicationContext(), "");
				} else {
					String downloadUrl = this.currentImgPath;
					// The download runs on its own thread and is given handler to report through.
					Thread th = new Thread(new PhotoDownloadTask(handler,
							downloadUrl));
					th.start();
				}
			}
			// The popup closes after a download attempt whether or not a user was logged in.
			dissmisPopu(v, popupWindow);
			break;
		}
		case R.id.photo_portrait: {
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
			} else {
				if (TextUtils.isEmpty(artistDetail.imgdata.get(currentIndex).bigImgPath)) {
					ToastUtil.showText(getApplicationContext(), "");
				} else {
					// Logs a tracking event with the photo content id and type "2" before opening
					// the crop screen.
					Map<String, String> event_kv = new HashMap<String, String>();
					event_kv.put("contentId", "" + this.photoContentId);
					event_kv.put("type", "2");
					EventTracker.onEvent(this, "", event_kv);
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							PhotoClipAty.class);
					// The extras pass a source marker, the paper mode and the current big image
					// path to PhotoClipAty.
					intent.putExtra("from", "3");
					intent.putExtra("ISHEADERorPAPER", "paper");
					intent.putExtra("path",
							artistDetail.imgdata.get(currentIndex).bigImgPath);
					startActivity(intent);
					// On this path the popup closes only when the crop screen opens.
					dissmisPopu(v, popupWindow);
				}
			}
			break;
		}
		}
	}

	@Override
	public void shareEvent(int way, View view) {
		// Returns early unless currentIndex points inside bigImgPaths; with 5 images, indexes 0 to
		// 4 pass while -1 or 5 return.
		if (bigImgPaths == null || bigImgPaths.length <= 0
				|| this.currentIndex < 0
				|| this.currentIndex >= bigImgPaths.length) {
			return;
		}
		String cnname = artistDetail.cnname;
		if (way == 0) {
			ShareManager.getInstance(this).setWeiboShareApi(
					WeiboShareSDK.createWeiboAPI(this, ""));
		}
		// Unlike the artist detail share, this passes the photo content id and the current photo's
		// big image path.
		shareSnippetWithType("", artistDetail.personCode + "",
				this.photoContentId, cnname, way, bigImgPaths[currentIndex],
				artistDetail.id + "", "");
	}

}
