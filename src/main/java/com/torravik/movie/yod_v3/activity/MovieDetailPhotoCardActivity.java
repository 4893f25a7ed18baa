/*
 * Shows a movie's photo set as a swipeable gallery paired with a card carousel and a row of page
 * dots, plus a popup offering like, save and share actions. During setup, findViewById reads the
 * intent extras, builds the popup and turns the WallOrPoster mode into a photoType and a tracking
 * type. It requests the photo list only when no "position" extra was passed. The server reply
 * reaches showPhotos through dataCallback, which fills the parallel arrays and wires the gallery
 * and carousel listeners. currentIndex is the shared cursor that the save, share and shareEvent
 * paths read, so those paths depend on showPhotos having filled imagePaths.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.CarouselAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.MovieDetailParser;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.widget.CarouselLayout;
import com.torravik.movie_v3.GalleryWidget.GalleryAdapter;
import com.torravik.movie_v3.GalleryWidget.GalleryViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class MovieDetailPhotoCardActivity extends BaseMusicActivity implements View.OnClickListener {
	/**
	 * 请求图片列表时的类型参数
	 */
	int photoType;
	/**
	 * 启动时传入的 WallOrPoster 类型
	 */
	private int displayMode;
	/**
	 * Text written into tv_title by showPhotos; every mode branch in findViewById sets it.
	 */
	String title;
	private String shareText = "";
	private String movieName,shareType,packageId;

	CarouselLayout carouselLayout;
	CarouselAdapter carouselAdapter;
	GalleryViewPager galleryPager;
	TextView pageIndicator;
	MyBackView backView;
	private int movieId;
	View headerView;
	LinearLayout dotContainer;
	private RelativeLayout shareLayout, toolbar;
	PopupWindow sharePopup;
	TextView popupTitle;
	private int startPosition;
	// 当前位置
	int currentIndex;
	/**
	 * Built together with imagePaths, sourceIds and sourceTypes in showPhotos, so one index refers
	 * to the same photo in all four.
	 */
	String[] imageUrls;
	int[] sourceIds;
	int[] sourceTypes;
	String operateType;
	ArrayList<String> imagePaths;

	String tag = MovieDetailPhotoCardActivity.class.getSimpleName();
	Bitmap previewBitmap;
	ArrayList<BaseMovieInfo> movieInfos = new ArrayList<BaseMovieInfo>();
	/**
	 * Given to each PhotoDownloadTask so the background download can report back through it.
	 */
	Handler handler = new MainHandler(this);
	/**
	 * Static, so the value is shared by every instance of this activity; only mode 112 sets it to
	 * true.
	 */
	public static boolean posterMode = false;
	/**
	* 获取照片的反馈信息
	*/
	private DataCallback2<List<PhotoItem>> dataCallback = new DetailCallback(this);
	/**
	 * Sent as contentid in the like request and as contentId in the share tracking event.
	 */
	String contentId;

	/**
	 * 创建支持 http/https 的线程安全 HttpClient
	 */
	static HttpClient createHttpClient() {
		// Uses HTTP/1.1 with an ISO-8859-1 content charset and expect-continue, registers http on
		// port 80 and https on port 443, and pools connections in a ThreadSafeClientConnManager so
		// one client can serve several threads at once.
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, true);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
		return new DefaultHttpClient(manager, params);
	}

	/**
	 * 根据服务器返回的图片列表填充指示点、画廊和轮播
	 */
	static void showPhotos(MovieDetailPhotoCardActivity activity, List<PhotoItem> list) {
		// The three arrays are sized to list.size() and the loop fills them at the same index, so
		// with 5 photos each array holds indexes 0 to 4.
		activity.tv_title.setText(activity.title);
		activity.imagePaths = new ArrayList<>();
		activity.sourceIds = new int[list.size()];
		activity.imageUrls = new String[list.size()];
		activity.sourceTypes = new int[list.size()];
		// One dimension serves as dot width, dot height and gap; with a size of 8 px, three dots
		// plus two 8 px margins span 40 px.
		int dotSize = (int) activity.getResources().getDimension(2131231304);
		for (int index = 0; index < list.size(); index++) {
			activity.movieInfos.add(new BaseMovieInfo("", "", "", "", list.get(index).path, 2130837805, ""));
			activity.imagePaths.add(list.get(index).path);
			activity.sourceIds[index] = list.get(index).photoId;
			activity.sourceTypes[index] = list.get(index).photoType;
			activity.imageUrls[index] = list.get(index).url;
			View dot = new View(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			if (index != 0) {
				params.leftMargin = dotSize;
			}
			// Only the dot whose index equals currentIndex gets the highlighted background; every
			// other dot gets the plain one.
			if (index == activity.currentIndex) {
				dot.setBackgroundResource(2130838209);
			} else {
				dot.setBackgroundResource(2130837840);
			}
			dot.setLayoutParams(params);
			activity.dotContainer.addView(dot);
		}
		// The indicator always starts at the first page whatever currentIndex holds, e.g. "1 / 12"
		// for twelve photos.
		activity.pageIndicator.setText("1 / " + list.size());
		activity.carouselAdapter = new CarouselAdapter(activity, activity.movieInfos);
		GalleryAdapter galleryAdapter = new GalleryAdapter(activity, activity.imagePaths, activity.imageUrls);
		galleryAdapter.setOnItemChangeListener(new CardGalleryItemListener(activity));
		activity.galleryPager.setAdapter(galleryAdapter);
		activity.galleryPager.setPageClickListener(new PagerTapListener(activity));
		// The page listener receives the same list and the dot size, so later dot updates use the
		// spacing chosen here.
		activity.galleryPager.addOnPageChangeListener(new PhotoPageChangeListener(activity, list, dotSize));
		activity.carouselLayout.setAdapter(activity.carouselAdapter);
		// The adapter must be set before the cards are laid out; the carousel then starts at
		// offset 0.
		activity.carouselLayout.layoutCards();
		activity.carouselLayout.shiftCards(0.0F);
		activity.carouselLayout.setScrollListener(new CardCarouselListener(activity, list));
	}

	/**
	 * 隐藏无网络提示，显示标题和右侧按钮
	 */
	static void showContentView(MovieDetailPhotoCardActivity activity) {
		// Counterpart of showNoNetView; only this method makes the title visible again.
		activity.v_no_net.setVisibility(View.GONE);
		activity.tv_title.setVisibility(View.VISIBLE);
		activity.iv_title_right.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示无网络提示，隐藏右侧按钮
	 */
	static void showNoNetView(MovieDetailPhotoCardActivity activity) {
		activity.v_no_net.setVisibility(View.VISIBLE);
		activity.iv_title_right.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so Umeng can pair the
		// start and end of each visit.
		MobclickAgent.onPageStart("MovieDetailPhotoCardActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd("MovieDetailPhotoCardActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.moviedetail_photocard);
	}

	@Override
	protected void findViewById() {

		headerView = findViewById(R.id.toolbar);
		carouselLayout = (CarouselLayout) findViewById(R.id.cl_photocard_carousel);

		pageIndicator = (TextView) findViewById(R.id.tv_prwidget_indicator);
		galleryPager = (GalleryViewPager) findViewById(R.id.gvwidget_pager);
		backView = (MyBackView) findViewById(R.id.mbv_title_back);
		dotContainer = (LinearLayout) findViewById(R.id.ll_prwidget_dots_container);
		// The same "position" extra is read again at the end of this method with a default of -1,
		// to decide whether to load data.
		startPosition = getIntent().getIntExtra("position", 0);
		toolbar = (RelativeLayout) findViewById(R.id.rl_mvdetail_poster);
		movieId = getIntent().getIntExtra("", 0);
		movieName = getIntent().getStringExtra("movieName");
		packageId = getIntent().getStringExtra("packageId");
		View popview = LayoutInflater.from(this).inflate(R.layout.movie_detail_shard_popub, null);
		// The popup is created without focus, then given a background and made outside-touchable
		// and focusable, so touches outside it can dismiss it.
		sharePopup = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		sharePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
		sharePopup.setOutsideTouchable(true);
		sharePopup.setFocusable(true);
		sharePopup.setOnDismissListener(new PopupDismissListener3(this));

		shareLayout = (RelativeLayout) popview.findViewById(R.id.ll_mvdetail_poster_share);
		RelativeLayout closePopu = (RelativeLayout) popview.findViewById(R.id.rl_movie_detail_popup_close);
		closePopu.setOnClickListener(new ShareButtonListener(this));
		popupTitle = (TextView) popview.findViewById(R.id.tv_popub_pinglun);
		popview.findViewById(R.id.rl_movie_detail_popup_like).setOnClickListener(this);
		popview.findViewById(R.id.rl_movie_detail_popup_save).setOnClickListener(this);
		popview.findViewById(R.id.rl_movie_detail_popup_share).setOnClickListener(this);
		// The like area handles its clicks in onClick, but it is hidden once setup ends.
		shareLayout.setOnClickListener(this);
		setPopuShare();
		// With the default of -1 no case matches, so photoType stays 0, posterMode keeps its
		// earlier value and the tracking map holds only the movie id.
		displayMode = getIntent().getIntExtra("WallOrPoster", -1);

		Map<String,String> map = new HashMap<>();
		map.put("",""+movieId);
		// Modes map as 113→photoType 1 and type 2, 110→2 and 3, 111→3 and 4, 112→4 and 5; only 110
		// and 111 set basemvid and set ShareWay to 1 or 2.
		switch( displayMode ) {
		case 113:
			posterMode = false;
			photoType = 1;
			title = "";
			map.put("type","2");
			shareText = "";
			break;
		case 110:
			posterMode = false;
			photoType = 2;
			title = "";
			basemvid = ""+movieId;
			ShareWay = 1;
			shareText = "";
			map.put("type","3");
			break;
		case 111:
			posterMode = false;
			photoType = 3;
			title = "";
			basemvid = ""+movieId;
			ShareWay = 2;
			shareText = "";
			map.put("type","4");
			break;
		case 112:
			posterMode = true;
			photoType = 4;
			title = "";
			map.put("type","5");
			shareText = "";
			break;
		}

		EventTracker.onEvent(this, "", map);
		shareLayout.setVisibility(View.GONE);
		// An intent carrying, say, position=3 skips the request here, so showPhotos is not
		// triggered from this path.
		if ( getIntent().getIntExtra( "position", -1 ) == -1 )
			loadPhotoData();
	}



	/**
	 * 获取服务器上的图片资源
	 */
	final void loadPhotoData() {
		// The request sends movieId and photoType, and the parsed reply is handed to dataCallback.
		MovieDetailParser photoListParser = new MovieDetailParser();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.PHOTO_LIST_URL, photoListParser, false, true);
		httpRequest.addParam("movieId", "" + movieId).addParam("type", "" + photoType);
		getDataFromServer(httpRequest, true, false, dataCallback, "");
	}

	@Override
	protected void setListener() {

		// Turns the right-hand title button into a share icon; the no-network reload button gets
		// its own listener.
		iv_title_right.setImageResource(R.drawable.share_png2);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setOnClickListener(new BackClickListener4(this));
		tv_reload.setOnClickListener(new ReloadClickListener4(this));
	}

	@Override
	protected void processLogic() {

	}



	@Override
	public void onClick(View v) {
		// The like and share cases break out of the switch so the popup is dismissed at the end;
		// the other cases return early and handle any dismissal themselves.
		switch (v.getId()) {
		case R.id.ll_mvdetail_poster_share://点赞
			// A user id of "0" is treated as not logged in and sends the user to the login screen
			// without making a request.
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
				break;
			}
			AddressUpdateResponse addressUpdateResponse = new AddressUpdateResponse();
			// Like request with type 6, passing the current contentId and operateType as contentid
			// and optype.
			HttpRequest updateRequest = new HttpRequestImpl(this, ApiUrls.LIKE_URL, addressUpdateResponse, false, false);
			updateRequest.addParam("mvId", "" + movieId).addParam("type", "6").addParam("contentid", contentId)
					.addParam("optype", operateType);
			getDataFromServer(updateRequest, false, true, new LikeCallback(this), "");

			break;

		case R.id.rl_movie_detail_popup_like:
			dissmisPopu(v, sharePopup);
			dissmisPopuShare(v);
			return;

		case R.id.rl_movie_detail_popup_save:
			if (posterMode) {
				String img = imagePaths.get( currentIndex );
				// The download runs on a new thread so the UI thread is not blocked; its result
				// comes back through handler.
				new Thread( new PhotoDownloadTask(handler, img) ).start();
			}
			else {
				String img = imagePaths.get( currentIndex );
				new Thread( new PhotoDownloadTask( handler, img ) ).start();
			}
			//图片保存
			dissmisPopu(v, sharePopup);
			return;

		case R.id.rl_movie_detail_popup_share://分享

			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
				return;
			}

			// An empty path for the current photo shows a toast and stops before any tracking or
			// navigation.
			if (TextUtils.isEmpty(imagePaths.get(currentIndex))) {
				ToastUtil.show(getApplicationContext(), "",
						new int[0]);
				return;
			} else {
				// photoType 1, 2 and 3 give shareType 5, 3 and 4; any other photoType leaves
				// shareType as it was.
				switch( photoType ) {
				case 1:
					shareType = "5";
					break;
				case 2:
					shareType = "3";
					break;
				case 3:
					shareType = "4";
					break;
				}
				Map<String, String> mapcard = new HashMap<String, String>();
				mapcard.put("contentId", "" + contentId);
				mapcard.put("type", "" + shareType);
				EventTracker.onEvent(this, "", mapcard);

				// Opens PhotoClipAty with the current photo's path, marked as coming from source
				// "3" in "paper" mode.
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PhotoClipAty.class);
				intent.putExtra("from", "3");
				intent.putExtra("ISHEADERorPAPER", "paper");
				intent.putExtra("path", imagePaths.get(currentIndex));
				startActivity(intent);
			}

			break;
		default:
			return;
		}
		dissmisPopu(v, sharePopup);


	}



	@Override
	public void shareEvent(int flag, View v) {
		// Guards against a missing or empty list and an out-of-range cursor; imageUrls is indexed
		// the same way because showPhotos builds it with the same length as imagePaths.
		if (imagePaths != null && imagePaths.size() > 0 && currentIndex >= 0 && currentIndex < imagePaths.size() ) {
			String imageUrl = imageUrls[currentIndex];

			if ( TextUtils.isEmpty( imageUrl ) ) {
				imageUrl = "";
			}
			// A flag of 0 first attaches a Weibo share API to ShareManager, then every flag goes
			// to shareSnippetWithType with the movie id as a string.
			if( flag == 0 ) {
				ShareManager.getInstance( this ).setWeiboShareAPI( WeiboShareSDK.createWeiboAPI( this,""));
			}
			shareSnippetWithType( shareText, packageId, contentId, movieName, flag, imageUrl, "" + movieId, "" );
		}
	}





}
