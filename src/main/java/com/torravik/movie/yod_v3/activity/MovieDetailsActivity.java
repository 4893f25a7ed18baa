/*
 * Builds a movie detail screen from a cached copy and then from the server, and fills in the
 * header, the detail sections, the comments and the purchase options. Data flows from
 * loadFromCache or requestMovieDetail into onRequestResult, then onLoadSuccess, then fillViews.
 * The first result inflates the detail stub and calls findViewById and setListener again so the
 * stubbed views get bound. Static flags shared by every instance coordinate background music
 * across onPause and onResume and across screens opened from here. Downloads go through
 * startDownload, checkDownloadNetwork, requestFullInfo and buildDownloadParam, in that order.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.purchase.PurchaseClickListener;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.adapter.ActorLinesAdapter;
import com.torravik.movie.yod_v3.adapter.CommentAdapter;
import com.torravik.movie.yod_v3.adapter.EmployeeAdapter;
import com.torravik.movie.yod_v3.adapter.LongReviewAdapter;
import com.torravik.movie.yod_v3.adapter.MvGridAdapter;
import com.torravik.movie.yod_v3.adapter.ShortReviewAdapter;
import com.torravik.movie.yod_v3.adapter.ShowMovieAdapter;
import com.torravik.movie.yod_v3.adapter.TimeCommentAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.download.DownloadManager2;
import com.torravik.movie.yod_v3.download.DownloadParam;
import com.torravik.movie.yod_v3.download.DownloadServiceHelper;
import com.torravik.movie.yod_v3.download.DownloadTask;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.CommentListRequest;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.parser.MovieDetailRequest;
import com.torravik.movie.yod_v3.parser.MovieInfoParser;
import com.torravik.movie.yod_v3.service.BackgroudMusicService;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.FileUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.HorizontalListView;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.view.MyGridView;
import com.torravik.movie.yod_v3.view.MyListView;
import com.torravik.movie.yod_v3.view.MyScrollView;
import com.torravik.movie.yod_v3.view.ScrollListener;
import com.torravik.movie.yod_v3.vo.ArtistDetailVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;
import com.torravik.movie.yod_v3.vo.MvStoreVo;
import com.torravik.movie.yod_v3.widget.MyMatchParentShadowImageView;
import com.torravik.movie.yod_v3.widget.MyVerticalProgressBar;
import com.torravik.movie.yod_v3.widget.ProgressChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

@SuppressLint("NewApi")
public class MovieDetailsActivity extends SaveMiddleActivity implements View.OnClickListener {

	static final String SCREENS = "com.torravik.movie.yod_v3.activity.";

	public static boolean isFromBackground = false;
	/**
	 * Shared by every instance. onNewIntent and processLogic overwrite it, and it holds the
	 * packageId instead of the movie id when the intent carries one.
	 */
	public static String movieId = null;
	static int[] emptyIntArray = {};
	/**
	 * When set, the next onResume reloads the detail through loadFromCache with first false and
	 * then clears the flag.
	 */
	public static boolean needRefreshOnResume = false;
	/**
	 * When set, the next onResume sends a fresh server request through requestMovieDetail and then
	 * clears the flag.
	 */
	public static boolean needReloadOnResume = false;
	/**
	 * Set just before opening screens that should not pause the music. onPause then skips the
	 * pause command, and the next onResume clears the flag without sending any music command.
	 */
	public static boolean skipResumeMusic = false;
	/** 背景音乐开着（设置里没关） */
	public static boolean backgroundMusicOn = false;
	/**
	 * Set to true when onLoadSuccess starts the music service for this movie's bgmusic.
	 */
	public static boolean isMusicPlaying = false;
	public static boolean isBackFromMusic = false;
	public static boolean loginExpired = false;

	ViewGroup.LayoutParams layoutParams;
	private int screenWidth;
	private int screenHeight;
	private MyMatchParentShadowImageView tagImage;
	private MyMatchParentShadowImageView tagImage1;
	private MyMatchParentShadowImageView tagImage2;
	private View couponRow;
	private View storeRow;
	private View storeDivider;
	View commentsEmptyView;
	private LinearLayout buyCouponLayout;
	private LinearLayout buyPointLayout;
	private LinearLayout downloadLayout;
	LinearLayout couponLayout;
	LinearLayout payLayout;
	private TextView runTimeText;
	private TextView chargeNoText;
	private TextView chargeTitle1;
	private TextView chargeTitle3;
	private TextView memberText;
	private TextView scoreText;
	private TextView singleBuyText;
	private TextView footerTitleText;
	private TextView enTitleText;
	/**
	 * The comment block of the current detail. The comment entry click passes it to the
	 * all-comments screen as a serializable extra.
	 */
	private MovieDetailNewVo.Usercom usercomData;
	/**
	 * Always the raw mvId extra. movieId may hold the packageId instead, so the charge, rate,
	 * collect and review calls that use this field always send the mvId.
	 */
	String intentMovieId;
	/**
	 * Guards startDownload against a second request while one is in progress. onResume,
	 * clearDownloading and a missing network reset it.
	 */
	boolean isDownloading;
	MyVerticalProgressBar volumeBar;
	int titleTextSize;
	ScrollListener scrollListener;
	MyScrollView scrollView;
	RelativeLayout commentBar;
	RelativeLayout commentPanel;
	private HorizontalListView highlightList;
	private HorizontalListView interestList;
	private HorizontalListView actorLinesList;
	private boolean isPaused;
	private DownloadManager2 downloadManager;
	/**
	 * Set by buildDownloadParam from the offline clarity setting: 1, 2 or 3 for setting values 0,
	 * 1 or 2.
	 */
	int downloadQuality;
	int quality2;
	int offsetY;
	private int carouselItemWidth;
	private int carouselItemHeight;
	private View limitDescription;
	private HorizontalListView employeeList;
	private MyListView awardsList;
	TextView commentSend;
	TextView flowerIcon;
	private TextView titleNameView;
	private TextView loginText;
	AudioManager audioManager;
	MovieDetailNewVo movieVo;
	private int runTime;
	private int shortMv;
	private TextView errorText;
	private TextView highlightCountText;
	private TextView interestCountText;
	private TextView howMuchButton;
	private TextView examTotalText;
	private TextView examScoreText;
	private TextView examNumText;
	private TextView collectText;
	TextView titleView;
	private MyGridView errorGrid;
	/**
	 * Non-null when the screen was opened with a packageId. Requests then send a packageId
	 * parameter instead of movieId.
	 */
	private String packageIdExtra;
	/**
	 * Keeps the last non-empty bean score from fillViews. findViewById writes it into
	 * titleNameView when the header views are bound.
	 */
	private String beanScore;
	int themeColor;
	private LinearLayout contentLayout;
	private View topBarBackground;
	private View statusBar;
	private ImageView rateIcon2;
	private LinearLayout rateLayout;
	private View sectionBgA;
	private View sectionBgB;
	private View sectionBgC;
	private ImageView rateIcon;
	private ImageView shareIcon;
	LinearLayout commentInputBox;
	EditText commentInput;
	private MyMatchParentShadowImageView backReportView;
	private MyMatchParentShadowImageView stageImage;
	private MyMatchParentShadowImageView trailerView;
	private MyListView shortReviewList;
	MyListView userCommentList;
	private MyListView longReviewList;
	ListView commentListView;
	private HorizontalListView showMvList;
	private MvGridAdapter posterAdapter;
	private EmployeeAdapter employeeAdapter;
	private RelativeLayout topRelative;
	private RelativeLayout guideLayout;
	private RelativeLayout contentRoot;
	private LinearLayout scrollContent;
	private LinearLayout errorLayout;
	private View chargeRow;
	private View guideDividerA;
	private ImageView guideImage;
	private ImageView currentImage;
	private TextView actorLinesCountText;
	private TextView summaryTitle;
	private TextView shortSummaryTitle;
	private TextView employeeCountText;
	private TextView summaryText;
	private TextView shortSummaryText;
	private TextView specialPriceText;
	View stubView;
	private TextView ratingText;
	private LinearLayout commentEntry;
	private ImageView commentIcon;
	ImageView commentBoxIcon;
	TextView submitText;
	private TextView commentSendText;
	private View commentDivider;
	private CommentAdapter commentAdapter;
	ImageView commentArrowLeft;
	ImageView commentArrowRight;
	private LinearLayout shareRow;
	private int shareOffsetY;
	private View commentMask;
	private MyBackView mbv_back;
	ImageView purchaseIcon;
	PurchaseClickListener purchaseListener;
	View noNetView;
	/**
	 * Set to 3 just before the collect request is built.
	 */
	int collectOptype;
	Context context;
	private MyScrollView rootScroll;
	ImageView speakerIcon;
	private ImageView volumeIcon;
	private ImageView shareButton;
	private ImageView backIcon;
	private ImageView collectImage;
	private ImageView closeIcon;
	ImageView collectStateIcon;
	ImageView searchIcon;
	/**
	 * When true, the setup, load and listener hooks do nothing, and onKeyDown only finishes on
	 * back.
	 */
	boolean skipSetup = false;
	/**
	 * findViewById binds the detail-stub views only while this is false. onNetworkChanged clears
	 * it, and onNewIntent sets it back to true.
	 */
	boolean hasLoadedData = true;
	/**
	 * Cleared by checkDownloadNetwork at the start of each download attempt and set through
	 * markDownloadCancelled.
	 */
	boolean downloadCancelled = false;
	ArrayList<Object> dataList = new ArrayList<Object>();
	private View.OnFocusChangeListener focusChangeListener = new CommentFocusChangeListener(this);
	private TextWatcher commentTextWatcher = new CommentTextWatcher(this);
	private TextView.OnEditorActionListener editorActionListener = new CommentEditorActionListener(this);
	/**
	 * Collected state of the movie, set from movieVo.store in showStoreViews. It decides whether
	 * the collect click sends opaim 1 or opaim 0.
	 */
	boolean isStore = false;
	private ResultCallback<String> collectCallback = new CollectCallback(this);
	private ResultCallback<MovieDetailNewVo> movieDetailCallback = new MovieDetailCallback(this);
	private boolean isDarkTheme = false;
	private ResultCallback<String> chargeCallback = new MovieChargeCallback(this);
	/**
	 * The music stream volume saved when the volume button mutes. Pressing the button again
	 * restores it, but only while the stream is still at 0.
	 */
	int savedVolume = 0;
	/**
	 * Blocks a second comment submit until enableCommentSend re-arms it.
	 */
	boolean commentEnabled = true;
	private ResultCallback<String> commentCallback = new CommentSubmitCallback(this);
	/**
	 * Current and total comment pages, copied from the server page block. A totalPage of 0
	 * disables the comment entry click.
	 */
	int curPage = 1;
	int totalPage = 1;
	private ResultCallback<MovieDetailNewVo.Usercom> commentRefreshCallback = new CommentRefreshCallback(this);
	private ResultCallback<MovieDetailNewVo.Usercom> commentPageCallback = new CommentPageCallback(this);
	/**
	 * Message 0 on this handler is posted 2000 ms after each volume button press. The click
	 * handler removes any pending one first, so the delay restarts on every press.
	 */
	Handler handler = new VolumeHideHandler(this);
	private ResultCallback<String> movieInfoCallback = new MovieInfoCallback(this);
	private ProgressChangeListener volumeChangeListener = new VolumeBarListener(this);
	private int offsetTop = 0;
	private int offsetBottom = 0;
	private int offsetLeft = 0;
	/**
	 * Set by the rate and collect clicks. The back key returns it as the isCollect extra with
	 * result code 102.
	 */
	private boolean collectChanged = false;
	boolean commentLoaded = true;
	/**
	 * Becomes true once a successful detail has been shown. showLoading2 hides the content only
	 * after this.
	 */
	private boolean contentShown = false;
	/**
	 * Holds the last request code seen in onActivityResult. It is separate from that method's
	 * parameter of the same name.
	 */
	int requestCode = 0;
	/**
	 * True while a reload follows login or purchase. A failed reload then shows a toast and
	 * redraws the existing movieVo instead of the no-network view.
	 */
	boolean isRefresh = false;

	/**
	 * Resets isDownloading so startDownload accepts a new request. It always returns false.
	 */
	static boolean clearDownloading(MovieDetailsActivity activity) {
		activity.isDownloading = false;
		return false;
	}

	/**
	 * Marks the current download attempt as cancelled. It always returns true.
	 */
	static boolean markDownloadCancelled(MovieDetailsActivity activity) {
		activity.downloadCancelled = true;
		return true;
	}

	// Scales the background bitmap to the header height and processes it in the background
	static void startBackgroundCrop(MovieDetailsActivity activity, Bitmap bitmap) {
		// The target height is the bitmap height scaled by the ratio of two dimension resources.
		// For example, dimensions of 200 and 400 with an 800-pixel-tall bitmap give 200 * 800 /
		// 400 = 400.
		float imageHeight = activity.context.getResources().getDimension(2131231775);
		float imageWidth = activity.context.getResources().getDimension(2131231739);
		int height = (int) (imageHeight * bitmap.getHeight() / imageWidth);
		// The height goes both to the task constructor and into execute's argument array.
		new BackgroundCropTask(activity, bitmap, height).execute(new Integer[] { Integer.valueOf(height) });
	}

	/**
	 * Replaces the shown comments with a fresh first page. Input that is null, lacks a list or
	 * page, or has an empty list gives the error toast instead.
	 */
	static void refreshComments(MovieDetailsActivity activity, MovieDetailNewVo.Usercom usercom) {
		if (usercom != null && usercom.list != null && usercom.list.size() != 0 && usercom.page != null) {
			// A page block with totalPage 0 only shows a toast and leaves the current comments
			// unchanged.
			if (usercom.page.totalPage == 0) {
				ToastUtil.show(activity, "\u5f53\u524d\u6682\u65e0\u8bc4\u8bba");
			} else {
				activity.curPage = usercom.page.curPage;
				activity.totalPage = usercom.page.totalPage;
				activity.commentListView.setVisibility(View.GONE);
				activity.commentArrowLeft.setVisibility(View.GONE);
				activity.commentArrowRight.setVisibility(View.VISIBLE);
				activity.commentsEmptyView.setVisibility(View.GONE);
				activity.userCommentList.setVisibility(View.VISIBLE);
				// The old list is cleared before the reference is swapped. Any adapter still
				// holding the old list now sees it empty.
				activity.movieVo.usercom.list.clear();
				activity.movieVo.usercom.list = usercom.list;
				// A fresh adapter is built on the new list, and the single-page list view is shown
				// with only the right arrow visible.
				activity.userCommentList.setAdapter(new CommentAdapter(activity, usercom.list, activity.themeColor));
			}
		} else {
			ToastUtil.showWithFlags(activity, "\u670d\u52a1\u7aef\u6570\u636e\u51fa\u9519", new int[0]);
		}
	}

	/**
	 * Handles a paged comment response. Invalid or empty input is ignored silently, unlike
	 * refreshComments, which shows a toast.
	 */
	static void appendComments(MovieDetailsActivity activity, MovieDetailNewVo.Usercom usercom) {
		LogUtil.debug("NetUtil---get", "\u5206\u9875\u6570\u636e\u8bf7\u6c42\u6210\u529f");
		if (usercom != null && usercom.list != null && usercom.list.size() != 0 && usercom.page != null) {
			if (usercom.page.totalPage == 0) {
				ToastUtil.show(activity, "\u5f53\u524d\u6682\u65e0\u8bc4\u8bba");
			} else {
				activity.curPage = usercom.page.curPage;
				activity.totalPage = usercom.page.totalPage;
				// With a single page, this behaves like refreshComments: it replaces the list and
				// shows the single-page view.
				if (activity.totalPage == 1) {
					activity.commentListView.setVisibility(View.GONE);
					activity.commentArrowLeft.setVisibility(View.GONE);
					activity.commentArrowRight.setVisibility(View.VISIBLE);
					activity.commentsEmptyView.setVisibility(View.GONE);
					activity.userCommentList.setVisibility(View.VISIBLE);
					activity.movieVo.usercom.list.clear();
					activity.movieVo.usercom.list = usercom.list;
					activity.userCommentList.setAdapter(new CommentAdapter(activity, usercom.list, activity.themeColor));
				} else {
					// With more pages, the new items are appended to movieVo's list, and the
					// scrolling list view shows everything gathered so far. For example, 10 shown
					// plus 10 new items give an adapter over 20 items.
					activity.commentListView.setVisibility(View.VISIBLE);
					activity.commentArrowRight.setVisibility(View.GONE);
					activity.userCommentList.setVisibility(View.GONE);
					activity.movieVo.usercom.list.addAll(usercom.list);
					activity.commentListView.setAdapter(new CommentAdapter(activity, activity.movieVo.usercom.list,
							activity.themeColor));
				}
				LogUtil.debug("NetUtil---get", "\u5206\u9875\u6570\u636e\u8bbe\u7f6e\u6210\u529f");
			}
		}
	}

	/**
	 * Re-arms comment submission after the comment request returns. It always returns true.
	 */
	static boolean enableCommentSend(MovieDetailsActivity activity) {
		activity.commentEnabled = true;
		return true;
	}

	/**
	 * Marks the comment reload started by requestComments as finished. It always returns true.
	 */
	static boolean markCommentLoaded(MovieDetailsActivity activity) {
		activity.commentLoaded = true;
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		BackgroudMusicService.ready = false;
		movieId = intent.getStringExtra("mvId");
		intentMovieId = movieId;
		packageIdExtra = intent.getStringExtra("packageId");
		if (packageIdExtra != null) {
			movieId = packageIdExtra;
		}
		BackgroudMusicService.sendReleaseCommand(MovieDetailsActivity.this);
		purchaseListener = null;
		movieVo = null;
		hasLoadedData = true;
		// Reloads through the cache path with hasLoadedData set to true.
		loadFromCache(ApiUrls.MOVIE_DETAIL_PREFIX + movieId, new MovieDetailRequest(), hasLoadedData);
		HashMap<String, String> Map = new HashMap<String, String>();
		Map.put("", movieId);
		com.umeng.a.g.a(mContext, "Open_movie", Map);
	}

	@Override
	protected void loadViewLayout() {
		isMovieDetail = true;
		setContentView(2130903236);
		screenWidth = ScreenUtil.getScreenWidth(this);
		screenHeight = ScreenUtil.getScreenHeight(this);
		layoutParams = null;
		context = this;
		titleTextSize = (int) getResources().getDimension(2131231775);
		intentMovieId = getIntent().getStringExtra("mvId");
	}

	@Override
	protected void findViewById() {

		if (!skipSetup) {

			// This block runs only before the stub exists. It clears the no-network view reference
			// so onRequestResult inflates that stub afresh.
			if (stubView == null) {
				v_no_net = null;
				guideLayout = (RelativeLayout) findViewById(2131297437);
				guideImage = (ImageView) findViewById(2131297438);
				guideLayout.setOnClickListener(this);
				backIcon = (ImageView) findViewById(2131296313);
				backIcon.setOnClickListener(this);
				mbv_back = (MyBackView) findViewById(2131296314);
				mbv_back.setOnClickListener(this);
				contentLayout = (LinearLayout) findViewById(2131297394);
				currentImage = (ImageView) findViewById(2131296888);
				topBarBackground = findViewById(2131296890);
				shortSummaryText = (TextView) findViewById(2131297409);
				trailerView = (MyMatchParentShadowImageView) findViewById(2131297490);
				stageImage = (MyMatchParentShadowImageView) findViewById(2131297492);
				stageImage.setOnClickListener(this);
				guideDividerA = findViewById(2131297435);
				limitDescription = findViewById(2131297395);
				statusBar = findViewById(2131297508);
				footerTitleText = (TextView) findViewById(2131297403);
				enTitleText = (TextView) findViewById(2131297402);
				rootScroll = (MyScrollView) findViewById(2131297410);
				// The scroll content stays hidden until onLoadSuccess shows it for a successful
				// detail.
				rootScroll.setVisibility(View.GONE);
				loginText = (TextView) findViewById(2131297404);
				titleNameView = (TextView) findViewById(2131297406);
				titleNameView.setText(beanScore);
				scrollContent = (LinearLayout) findViewById(2131297411);
				sectionBgA = findViewById(2131297489);
				sectionBgB = findViewById(2131297487);
				sectionBgC = findViewById(2131297926);
				topRelative = (RelativeLayout) findViewById(2131297486);
				contentRoot = (RelativeLayout) findViewById(2131297485);
				rateLayout = (LinearLayout) findViewById(2131297924);
				rateIcon = (ImageView) findViewById(2131297928);
				volumeIcon = (ImageView) findViewById(2131296316);
				speakerIcon = (ImageView) findViewById(2131296315);
				speakerIcon.setBackgroundResource(2130837554);
				shareRow = (LinearLayout) findViewById(2131297927);
				titleView = (TextView) findViewById(2131296317);
				purchaseIcon = (ImageView) findViewById(2131297491);
				collectText = (TextView) findViewById(2131297420);
				ratingText = (TextView) findViewById(2131297407);
				rateIcon2 = (ImageView) findViewById(2131297925);
				findViewById(2131297924);

				singleBuyText = (TextView) findViewById(2131297432);
				singleBuyText.setOnClickListener(this);
				scoreText = (TextView) findViewById(2131297431);
				scoreText.setOnClickListener(this);
				memberText = (TextView) findViewById(2131297428);
				memberText.setOnClickListener(this);
				chargeTitle1 = (TextView) findViewById(2131297430);
				chargeTitle1.setOnClickListener(this);
				chargeTitle3 = (TextView) findViewById(2131297429);
				chargeTitle3.setOnClickListener(this);
				specialPriceText = (TextView) findViewById(2131297433);
				specialPriceText.setOnClickListener(this);
				payLayout = (LinearLayout) findViewById(2131297425);
				payLayout.setOnClickListener(this);
				couponRow = findViewById(2131297424);
				chargeRow = findViewById(2131297427);
				collectImage = (ImageView) findViewById(2131297426);
				closeIcon = (ImageView) findViewById(2131297423);
				couponLayout = (LinearLayout) findViewById(2131297422);
				storeRow = findViewById(2131297421);
				downloadLayout = (LinearLayout) findViewById(2131297418);
				buyCouponLayout = (LinearLayout) findViewById(2131297414);
				buyPointLayout = (LinearLayout) findViewById(2131297413);
				shareButton = (ImageView) findViewById(2131297412);
				storeDivider = findViewById(2131297417);
				runTimeText = (TextView) findViewById(2131297416);
				chargeNoText = (TextView) findViewById(2131297415);
				collectStateIcon = (ImageView) findViewById(2131297419);
				searchIcon = (ImageView) findViewById(2131296312);

				// Both bars get the background for an empty color until fillViews applies the
				// movie's own color.
				ScreenUtil.setPeiSeBackground("", limitDescription);
				ScreenUtil.setPeiSeBackground("", statusBar);

			}
			// Detail sections only exist once the detail stub is inflated
			if (!hasLoadedData) {
				summaryTitle = (TextView) findViewById(2131297440);
				summaryText = (TextView) findViewById(2131297441);
				tagImage = (MyMatchParentShadowImageView) findViewById(2131297451);
				tagImage.setOnClickListener(this);

				backReportView = (MyMatchParentShadowImageView) findViewById(2131297452);
				backReportView.setOnClickListener(this);

				tagImage2 = (MyMatchParentShadowImageView) findViewById(2131297450);
				tagImage2.setOnClickListener(this);

				tagImage1 = (MyMatchParentShadowImageView) findViewById(2131297449);
				tagImage1.setOnClickListener(this);

				// The rate row's click listener is set here and again below. Both calls set the
				// same listener.
				rateLayout.setOnClickListener(this);

				commentPanel = (RelativeLayout) findViewById(2131297476);
				commentBar = (RelativeLayout) findViewById(2131297481);
				commentInputBox = (LinearLayout) commentBar.findViewById(2131296328);
				commentInput = (EditText) commentBar.findViewById(2131296329);
				commentInput.setOnFocusChangeListener(focusChangeListener);
				commentInput.setSingleLine(false);
				commentInput.addTextChangedListener(commentTextWatcher);
				submitText = (TextView) commentBar.findViewById(2131296330);
				// The submit text starts hidden.
				submitText.setVisibility(View.GONE);
				submitText.setOnClickListener(this);
				commentBoxIcon = (ImageView) commentBar.findViewById(2131297540);
				commentEntry = (LinearLayout) commentBar.findViewById(2131297537);
				commentEntry.setOnClickListener(this);
				commentSendText = (TextView) commentBar.findViewById(2131296323);
				commentSendText.setOnClickListener(this);
				commentIcon = (ImageView) commentBar.findViewById(2131297539);

				shortSummaryTitle = (TextView) findViewById(2131297447);
				shortSummaryTitle.setOnClickListener(this);

				shareIcon = (ImageView) findViewById(2131297463);
				commentDivider = findViewById(2131297469);

				shareRow.setOnClickListener(this);

				commentMask = findViewById(2131297474);

				employeeCountText = (TextView) findViewById(2131297443);
				employeeList = (HorizontalListView) findViewById(2131297444);

				// The horizontal lists show two or three items at a time.
				employeeList.setVisibleCount(2);

				awardsList = (MyListView) findViewById(2131297446);
				awardsList.setFocusable(false);
				awardsList.setDividerHeight(0);

				commentArrowLeft = (ImageView) findViewById(2131297198);
				commentArrowRight = (ImageView) findViewById(2131297480);

				interestList = (HorizontalListView) findViewById(2131297455);
				actorLinesList = (HorizontalListView) findViewById(2131297458);
				highlightList = (HorizontalListView) findViewById(2131297461);

				interestList.setVisibleCount(3);
				actorLinesList.setVisibleCount(3);
				highlightList.setVisibleCount(3);

				trailerView.setOnClickListener(this);

				howMuchButton = (TextView) findViewById(2131297468);
				shortReviewList = (MyListView) findViewById(2131297473);
				shortReviewList.setFocusable(false);

				longReviewList = (MyListView) findViewById(2131297475);
				longReviewList.setFocusable(false);

				userCommentList = (MyListView) findViewById(2131297478);
				commentListView = (ListView) findViewById(2131297477);

				scrollContent.setOnTouchListener(new ScrollContentTouchListener(this));
				showMvList = (HorizontalListView) findViewById(2131297471);
				showMvList.setFocusable(false);
				// Each carousel item width is the screen width minus a 10 dp margin and three 5 dp
				// gaps, divided by 3.5. For example, a 1080 px screen at 3x density gives (1080 -
				// 30 - 45) / 3.5 ≈ 287 px, and the height is 287 * 281 / 192 = 420 px.
				carouselItemWidth = Math.round((float) ((ScreenUtil.getScreenWidth(this) - ScreenUtil.dipToPx(this, 10.0F)
						- ScreenUtil.dipToPx(this, 5.0F) * 3) / 3.5));
				carouselItemHeight = carouselItemWidth * 281 / 192;

				highlightCountText = (TextView) findViewById(2131297454);
				interestCountText = (TextView) findViewById(2131297457);
				actorLinesCountText = (TextView) findViewById(2131297460);
				examNumText = (TextView) findViewById(2131297465);
				examScoreText = (TextView) findViewById(2131297466);
				examTotalText = (TextView) findViewById(2131297467);
				rateLayout.setOnClickListener(this);

				howMuchButton.setOnClickListener(this);
				downloadLayout.setOnClickListener(this);
				commentsEmptyView = findViewById(2131297479);
				couponLayout.setOnClickListener(this);
				// purchaseListener exists here only if fillViews already built it for this movie.
				// Otherwise fillViews attaches it later.
				if (purchaseListener != null) {
					buyCouponLayout.setOnClickListener(purchaseListener);
					buyPointLayout.setOnClickListener(purchaseListener);
					shareButton.setOnClickListener(purchaseListener);
					purchaseIcon.setOnClickListener(purchaseListener);
				}
			}
		}
	}

	@Override
	protected void setListener() {
		if (!skipSetup) {
			volumeIcon.setOnClickListener(this);
			if (stubView != null) {
				scrollView = rootScroll;
				scrollListener = new DetailScrollListener(this);
				scrollView.setScrollListener(scrollListener);
				findViewById(2131296675).getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
				employeeList.setOnItemClickListener(new EmployeeItemClickListener(this));
				titleNameView.setOnClickListener(this);
				// The lists do not carry the data their names suggest. interestList shows
				// highlight data, actorLinesList shows interest data and highlightList shows
				// actor-lines data, as filled in fillViews. Each one gets the click listener for
				// the data it shows.
				interestList.setOnItemClickListener(new HighlightItemClickListener(this));
				actorLinesList.setOnItemClickListener(new InterestItemClickListener(this));
				highlightList.setOnItemClickListener(new ActorLinesItemClickListener(this));
				showMvList.setOnItemClickListener(new ShowMovieItemClickListener(this));
			}
		}

	}

	@Override
	protected final void initView() {
		// The first load reads the cached detail for this movie id with first set to true.
		loadFromCache(ApiUrls.MOVIE_DETAIL_PREFIX + movieId, new MovieDetailRequest(), true);
	}

	/**
	 * Requests the detail from the server. The second flag is !isRefresh, so the reloads after
	 * login or purchase pass false.
	 */
	final void requestMovieDetail() {
		MovieDetailRequest detailRequest = new MovieDetailRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.MOVIE_DETAIL_URL, detailRequest, true, true);
		if (packageIdExtra != null) {
			httpRequest.addParam("packageId", movieId);
		} else {
			httpRequest.addParam("movieId", movieId);
		}
		getDataFromServer(httpRequest, !isRefresh, false, movieDetailCallback, "");

	}

	@Override
	protected final void onLoadSuccess(Object obj, boolean first) {
		int i = 0;
		if (!skipSetup) {
			MovieDetailNewVo vo = (MovieDetailNewVo) obj;
			movieVo = vo;

			// A non-null error code means the server refused this movie. The rest of the response
			// is not rendered.
			if (vo.error.errorCode != null) {
				MovieDetailNewVo.Error error = vo.error;
				if (noNetView != null) {
					noNetView.setVisibility(View.VISIBLE);
				} else {
					// The error stub is inflated and filled only the first time. Later errors just
					// show it again and keep the first error's text and grid.
					noNetView = ((ViewStub) findViewById(2131297436)).inflate();
					if (errorLayout == null) {
						errorLayout = (LinearLayout) findViewById(2131297704);
						errorGrid = (MyGridView) findViewById(2131297707);
						errorText = (TextView) findViewById(2131297706);
						errorGrid.setOnItemClickListener(new ErrorMovieItemClickListener(this));
					}
					errorLayout.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(error.error)) {
						errorText.setText(error.error);
					} else {
						errorText.setVisibility(View.GONE);
					}
					// Each non-null suggested entry becomes a grid item with its list image, id
					// and Chinese title. Null entries are skipped.
					if (error.list != null && error.list.size() != 0) {
						List<ArtistDetailVo.MvdataItem> mvLibs = new ArrayList<ArtistDetailVo.MvdataItem>();
						for (; i < error.list.size(); i++) {
							if (error.list.get(i) != null) {
								ArtistDetailVo.MvdataItem mvObj = new ArtistDetailVo.MvdataItem();
								mvObj.posterImg = error.list.get(i).listImg;
								mvObj.mvId = error.list.get(i).id;
								mvObj.cnTitle = error.list.get(i).cnTitle;
								mvLibs.add(mvObj);
							}
						}
						posterAdapter = new MvGridAdapter(mvLibs, this, 1);
						errorGrid.setAdapter(posterAdapter);
					}

				}
				// The volume button stays hidden on the error screen because no music is started
				// there.
				volumeIcon.setVisibility(View.INVISIBLE);

			} else {

				if (noNetView != null) {
					noNetView.setVisibility(View.GONE);
				}
				hideNoNetView();
				// The guide overlay is shown until the back key or a guide tap sets the
				// guide-shown preference.
				if (!(Boolean) UserUtil.get(this, ApiUrls.GUIDE_SHOWN_KEY, false)) {
					guideLayout.setVisibility(View.VISIBLE);
				}
				rootScroll.setVisibility(View.VISIBLE);
				contentShown = true;
				fillViews(vo, first);
				contentLayout.setVisibility(View.VISIBLE);
				guideDividerA.setVisibility(View.VISIBLE);
				scrollContent.setVisibility(View.VISIBLE);
				// Music plays only when the sound-off setting is false, the movie has bgmusic and
				// the screen is not paused. With the setting on, the volume button stays visible
				// but disabled.
				if (!(Boolean) UserUtil.get(this, "cb_sound_off_def", false)) {

					volumeIcon.setVisibility(View.VISIBLE);
					if (movieVo != null && movieVo.mvobj != null && movieVo.mvobj.bgmusic != null && !isPaused) {
						LogUtil.debug(YOD_TAG, "playMusic");
						Intent intent = new Intent(this, BackgroudMusicService.class);
						intent.putExtra("bgmusic", movieVo.mvobj.bgmusic);
						startService(intent);
						backgroundMusicOn = true;
						isMusicPlaying = true;
					}
				} else {
					volumeIcon.setVisibility(View.VISIBLE);
					volumeIcon.setEnabled(false);
					stopSpeakerAnimation();
					backgroundMusicOn = false;
				}

			}
		}
	}

	@Override
	protected final void onLoadFailed() {
		hideContentViews();
	}

	@Override
	public final void onRequestResult(Object object, ResultCode resultCode) {
		if (stubView == null) {
			ViewStub vs = (ViewStub) findViewById(2131297493);
			if (vs != null) {
				stubView = vs.inflate();
				if (stubView != null) {
					findViewById();
					setListener();
				}
			}
		}
		boolean isStubViewNotNull = stubView != null;
		if (isStubViewNotNull) {
			// A null resultCode counts as success, so the object is passed to onLoadSuccess as it
			// is.
			if (resultCode != null && (resultCode != ResultCode.Success || object == null)) {
				// On a refresh, a failure shows a toast and redraws the existing movieVo with
				// first false, so the page stays usable.
				if (isRefresh) {
					ToastUtil.showWithFlags(this, "", new int[] { 0 });
					if (movieVo != null) {
						onLoadSuccess(movieVo, false);
					}
				} else {
					if (v_no_net != null) {
						v_no_net.setVisibility(View.VISIBLE);
					} else {
						// The no-network stub is inflated once, and its reload listener is
						// attached once.
						ViewStub vs = (ViewStub) findViewById(2131296500);
						if (vs != null) {
							v_no_net = vs.inflate();
							if (tv_reload == null) {
								tv_reload = (TextView) v_no_net.findViewById(2131297298);
								tv_reload.setOnClickListener(new ReloadClickListener(this));
							}
						}
					}
					hideContentViews();
				}
			} else {
				onLoadSuccess(object, false);
			}
			// The small loading indicator stops after every handled result, success or failure.
			mlv_mini_loading.stopLoading();
		}

	}

	public final void hideNoNetView() {
		if (v_no_net != null) {
			v_no_net.setVisibility(View.GONE);
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void processLogic() {
		if (!this.skipSetup) {
			filter.addAction("music_playing");
			filter.addAction("com.torravik.movie.all.loginsucc");
			filter.addAction("bug_single_movie_succ");
			filter.addAction("bug_product_movie_succ");
			registerReceiver(mReceiver, filter);
			DownloadServiceHelper.bind(this);
			downloadManager = DownloadManager2.getInstance();
			packageIdExtra = getIntent().getStringExtra("packageId");
			if (packageIdExtra != null) {
				movieId = packageIdExtra;
			} else {
				movieId = intentMovieId;
			}
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			volumeBar = (MyVerticalProgressBar) findViewById(2131297434);
			volumeBar.setOnProgressChangeListener(volumeChangeListener);
			HashMap<String, String> Map = new HashMap<String, String>();
			Map.put("", movieId);
			com.umeng.a.g.a(mContext, "Open_movie", Map);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("MovieDetailsActivity");
		com.umeng.a.g.b(this);

		isPaused = false;
		// skipResumeMusic pairs with onPause. A flagged screen change sends neither the pause nor
		// the resume command.
		if (skipResumeMusic) {
			skipResumeMusic = false;
		} else if (BackgroudMusicService.completed) {
			BackgroudMusicService.completed = false;
			playSpeakerAnimation();
			BackgroudMusicService.sendPlayCommand(this);
		} else {
			BackgroudMusicService.sendContinueCommand(this);
		}
		if (needReloadOnResume) {
			requestMovieDetail();
			needReloadOnResume = false;
		}
		// A pending coupon exchange result from the application is copied into
		// couponExcahangeStatus, and the pending value resets to -1. The pay row is then replaced
		// by the coupon row. The download and pay clicks treat -1 as not exchanged.
		if (YodApplication.isReady) {
			movieVo.couponExcahangeStatus = YodApplication.pendingId;
			YodApplication.isReady = false;
			YodApplication.pendingId = -1;
			payLayout.setVisibility(View.GONE);
			couponLayout.setVisibility(View.VISIBLE);
		}
		if (needRefreshOnResume) {
			loadFromCache(ApiUrls.MOVIE_DETAIL_PREFIX + movieId, new MovieDetailRequest(), false);
			needRefreshOnResume = false;
		}
		if (audioManager != null) {
			int cur_volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			LogUtil.debug(YOD_TAG, "cur_volume--->" + cur_volume);
			if (cur_volume == 0) {
				stopSpeakerAnimation();
			}
		}
		isDownloading = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("MovieDetailsActivity");
		com.umeng.a.g.a(this);
		if (!skipResumeMusic) {
			BackgroudMusicService.ready = true;
			BackgroudMusicService.sendPauseCommand(this);
		}
		isPaused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BackgroudMusicService.ready = false;
		BackgroudMusicService.sendReleaseCommand(MovieDetailsActivity.this);
		DownloadServiceHelper.unbind(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (skipSetup) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
		} else {
			audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The volume is read before the key takes effect.
			int cur_volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
				BackgroudMusicService.sendPauseCommand(this);
				break;
			case KeyEvent.KEYCODE_BACK:
				// Back with the guide hidden releases the music and returns result code 102 with
				// whether the collect or rate state was touched. The key then reaches the base
				// class.
				if (guideLayout.getVisibility() == View.GONE) {
					BackgroudMusicService.sendReleaseCommand(this);
					Intent intent = new Intent();
					intent.putExtra("isCollect", collectChanged);
					setResult(102, intent);
					break;
				}
				// Back with the guide showing only closes the guide, records that it was seen, and
				// consumes the key.
				guideLayout.setVisibility(View.GONE);
				UserUtil.put(this, ApiUrls.GUIDE_SHOWN_KEY, true);
				return handled;
			case KeyEvent.KEYCODE_VOLUME_UP:
				playSpeakerAnimation();
				volumeBar.setVisibility(View.GONE);
				speakerIcon.setVisibility(View.GONE);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// A volume-down press at level 1 will reach 0, so the animation is switched to its
				// stopped state in advance.
				if (cur_volume == 1) {
					stopSpeakerAnimation();
				}
				volumeBar.setVisibility(View.GONE);
				speakerIcon.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Starts a download of movieId for the current user. A task that already exists asks about
	 * downloading again. Otherwise the isDownloading guard lets only one attempt proceed into
	 * checkDownloadNetwork.
	 */
	final void startDownload() {
		DownloadTask task = DownloadManager2.findTask(UserUtil.getUserId(this), movieId);
		if (task != null) {
			ConfirmDialog.showMessageDialog(this, "已在下载列表，是否重新下载？", new RedownloadConfirmListener(this, task),
					new RedownloadCancelListener(this), "", "");
		} else if (!isDownloading) {
			isDownloading = true;
			LogUtil.info("MMovieDetailsActivity", "");
			checkDownloadNetwork();
		}

	}

	/**
	 * Confirms the network before fetching the movie info. Without a network it shows a toast and
	 * clears isDownloading.
	 */
	final void checkDownloadNetwork() {
		downloadCancelled = false;
		boolean showMobileNetworkConfimDialog = !(Boolean) UserUtil.get(mContext, "allow_gprs_download", false);
		if (ScreenUtil.isNetworkAvailable(mContext)) {
			// On mobile data, a dialog asks first unless downloads over mobile data are already
			// allowed.
			if (showMobileNetworkConfimDialog && !ScreenUtil.isWifi(mContext)) {
				ConfirmDialog.showLayoutDialog(context, null, new MobileDownloadAllowListener(this),
						new MobileDownloadDenyListener(this), "", "", 2130903223);
			} else {
				// The storage dialog is shown only once per install. The flag is saved before the
				// dialog opens, so later attempts go straight to requestFullInfo.
				if (!(Boolean) UserUtil.get(this, "SetDownload_Memory", false)) {
					UserUtil.put(this, "SetDownload_Memory", true);
					showDownloadMemoryDialog();
				} else {
					requestFullInfo();
				}
			}
		} else {
			ToastUtil.showWithFlags(mContext, "", new int[0]);
			isDownloading = false;
		}
	}

	final void showDownloadMemoryDialog() {
		ConfirmDialog.showLayoutDialog(mContext, new DownloadMemorySetListener(this),
				new DownloadMemorySkipListener(this), new DownloadMemoryDismissListener(this), "", "", 2130903224);
	}

	/**
	 * Fetches the full movie info with the user id, token and either packageId or movieId. The
	 * response goes to movieInfoCallback.
	 */
	public final void requestFullInfo() {
		HttpRequest request = new HttpRequestImpl(this, "MovieInfo.do", null, false, false);
		request.addParam("userId", UserUtil.getUserId(this)).addParam("token", UserUtil.getToken(this));
		if (packageIdExtra != null) {
			request.addParam("packageId", movieId);
		} else {
			request.addParam("movieId", movieId);
		}
		getDataFromServer(request, false, true, movieInfoCallback);
	}

	@Override
	public void shareEvent(int type, View view) {
		if (movieVo != null) {
			String label = movieVo.charge.chargeweek == 0 ? "" : "";
			if (type == 0) {
				ShareManager.getInstance(this).setWeiboApi(WeiboShareSDK.createWeiboAPI(this, ""));
			}
			shareSnippetWithType(label, "" + movieVo.mvobj.packageId, null, movieVo.mvobj.cnTitle, type, null,
					"" + movieVo.mvobj.id, "");

		}

	}

	/**
	 * Turns the movie info JSON into a download request. It returns null for empty JSON, for JSON
	 * that cannot be parsed (the exception is only printed), and for a forbidden area, where it
	 * also opens CantPlayAreaActivity.
	 */
	final DownloadParam buildDownloadParam(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		JsonParser<MovieInfo> parser = new MovieInfoParser();
		MovieInfo info = null;

		try {
			info = parser.parse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (null == info) {
			return null;
		}

		if (info.isInForbiddenArea()) {
			startActivity(new Intent(getApplicationContext(), CantPlayAreaActivity.class));
			return null;
		}

		DownloadParam param = new DownloadParam();
		param.userId = UserUtil.getUserId(this);
		param.cnName = info.getMovieName();
		param.movieId = info.getMvId();
		param.enName = info.getEnMvName();
		param.movieJson = json;
		param.posterImg = info.getPosterImg();
		param.downType = 1;

		// The offline clarity setting defaults to 1. Values 0 and 2 pick the standard and super
		// sizes. Value 1 and any other value use the high size, but only 1 also sets
		// downloadQuality to 2.
		param.movieRate = (Integer) UserUtil.get(this, "firstcache_clarity_offline", 1);
		switch (param.movieRate) {
		case 0:
			downloadQuality = 1;
			param.size = info.standardQulity.size;
			break;
		case 2:
			downloadQuality = 3;
			param.size = info.superQulity.size;
			break;
		case 1:
			downloadQuality = 2;
			// falls through to the high quality size
		default:
			param.size = info.highQulity.size;
			break;
		}
		// Network type 2 allows mobile data, and 1 does not.
		param.allowNetworkType = (Boolean) UserUtil.get(this, "allow_gprs_download", false) ? 2 : 1;

		return param;

	}

	/**
	 * Renders a detail. The header, theme and purchase section are updated on every call. The
	 * sections inside the detail stub are filled only when first is false, as onRequestResult
	 * passes. Nothing happens if vo or mvobj is null.
	 */
	private void fillViews(MovieDetailNewVo vo, boolean first) {
		if (vo != null && vo.mvobj != null) {
			// The theme defaults to opaque black (0xFF000000) when the movie has no color.
			themeColor = -16777216;
			if (TextUtils.isEmpty(vo.mvobj.peiSe)) {
				vo.mvobj.peiSe = "";
			}
			if (vo.mvobj.cnTitle != null) {
				titleView.setText(vo.mvobj.cnTitle);
				footerTitleText.setText(vo.mvobj.cnTitle);
			}
			if (first) {
				displayImage(vo.mvobj.bgImg, currentImage);
			} else {
				displayImage(vo.mvobj.bgImg, currentImage, null, new BackgroundImageLoadListener(this));
			}
			if (!TextUtils.isEmpty(vo.mvobj.peiSe)) {
				// OR-ing in 0xFF000000 forces full opacity. For example, "#80FF0000" becomes
				// 0xFFFF0000. Color.parseColor throws IllegalArgumentException for strings it
				// cannot parse.
				themeColor = Color.parseColor(vo.mvobj.peiSe) | 0xff000000;
				int shadowColor = ScreenUtil.getShadowColor(themeColor);
				ScreenUtil.setPeiSeBackground(vo.mvobj.peiSe, limitDescription);
				ScreenUtil.setPeiSeBackground(vo.mvobj.peiSe, statusBar);
				topRelative.setBackgroundColor(Color.parseColor(vo.mvobj.peiSe));
				topBarBackground.setBackgroundColor(Color.parseColor(vo.mvobj.peiSe));
				ScreenUtil.setGradient(contentRoot, shadowColor);
				ScreenUtil.setGradient(contentLayout, shadowColor);
				ScreenUtil.setGradient(shareRow, shadowColor);
				ScreenUtil.setGradient(rateLayout, shadowColor);
				singleBuyText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(themeColor));
				scoreText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(themeColor));
				specialPriceText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(themeColor));
				if (!first) {
					howMuchButton.setBackgroundDrawable(ScreenUtil.createRoundDrawable(themeColor));
					submitText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(themeColor));
					employeeList.setBackgroundColor(themeColor);
					interestList.setBackgroundColor(themeColor);
					actorLinesList.setBackgroundColor(themeColor);
					highlightList.setBackgroundColor(themeColor);
				}
				// Dark themes get translucent white (0x30FFFFFF) dividers and light icons. Light
				// themes get translucent black (0x30000000). Both set the store row and divider to
				// Integer.MAX_VALUE, which is half-transparent white.
				if (ScreenUtil.isDarkColor(themeColor)) {
					isDarkTheme = true;
					rateIcon2.setImageResource(2130837985);
					rateIcon.setImageResource(2130838019);
					guideDividerA.setBackgroundColor(822083583);
					sectionBgA.setBackgroundColor(822083583);
					sectionBgB.setBackgroundColor(822083583);
					sectionBgC.setBackgroundColor(822083583);
					storeDivider.setBackgroundColor(Integer.MAX_VALUE);
					storeRow.setBackgroundColor(Integer.MAX_VALUE);
					if (!first) {
						commentSendText.setTextColor(getResources().getColor(2131165231));
						commentIcon.setImageResource(2130837803);
						commentInput.setTextColor(-1);
						commentInputBox.setBackgroundResource(2130837543);
						commentBoxIcon.setBackgroundResource(2130837621);
						commentDivider.setBackgroundResource(2131165273);
						commentMask.setBackgroundResource(2131165273);
						commentArrowLeft.setImageResource(2130838070);
						commentArrowRight.setImageResource(2130838070);
						commentsEmptyView.setBackgroundColor(822083583);
					}
				} else {
					isDarkTheme = false;
					rateIcon2.setImageResource(2130837986);
					rateIcon.setImageResource(2130838017);
					guideDividerA.setBackgroundColor(805306368);
					sectionBgA.setBackgroundColor(805306368);
					sectionBgB.setBackgroundColor(805306368);
					sectionBgC.setBackgroundColor(805306368);
					storeDivider.setBackgroundColor(Integer.MAX_VALUE);
					storeRow.setBackgroundColor(Integer.MAX_VALUE);
					if (!first) {
						commentSendText.setTextColor(getResources().getColor(2131165231));
						commentIcon.setImageResource(2130837597);
						commentInputBox.setBackgroundResource(2130837545);
						commentInput.setTextColor(-16777216);
						commentArrowLeft.setImageResource(2130838071);
						commentArrowRight.setImageResource(2130838071);
						commentBoxIcon.setBackgroundResource(2130837622);
						commentMask.setBackgroundResource(2131165204);
						commentDivider.setBackgroundResource(2131165204);
						howMuchButton.setBackgroundDrawable(ScreenUtil.createRoundDrawable(themeColor));
						submitText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(themeColor));
						commentsEmptyView.setBackgroundColor(805306368);
					}
				}
			} else {
				singleBuyText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(0));
				scoreText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(0));
				specialPriceText.setBackgroundDrawable(ScreenUtil.createRoundDrawable(0));
			}
			if (!TextUtils.isEmpty(vo.mvobj.enTitle)) {
				enTitleText.setText(vo.mvobj.enTitle);
			} else {
				enTitleText.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(vo.mvobj.genre)) {
				loginText.setVisibility(View.GONE);
			} else {
				loginText.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(vo.mvobj.genre)) {
					// Adds spaces around each slash. For example, "Drama/Crime" becomes "Drama /
					// Crime".
					loginText.setText(vo.mvobj.genre.replace("/", " / "));
				}
			}
			TextView scoreView = this.titleNameView;
			StringBuilder builder = new StringBuilder();
			String beanText;
			if (vo.mvobj.beanScore.equals("")) {
				beanText = "";
			} else {
				beanText = "" + vo.mvobj.beanScore;
				beanScore = beanText;
			}
			scoreView.setText(builder.append(beanText)
					.append(vo.mvobj.imdbScore.equals("") ? "" : "" + vo.mvobj.imdbScore).toString());
			if (!TextUtils.isEmpty(vo.myScore)) {
				ratingText.setText("");
				shortSummaryText.setText(vo.myScore);
				shortSummaryText.setVisibility(View.VISIBLE);
			} else {
				ratingText.setText("");
				shortSummaryText.setText("");
				shortSummaryText.setVisibility(View.GONE);
			}
			// Each photo tile shows the first item's poster plus the group title and total. The
			// trailer tile falls back to an empty image and title.
			if (vo.mvobj.stagePhotoes != null && vo.mvobj.stagePhotoes.list.size() > 0) {
				displayImage(1, vo.mvobj.stagePhotoes.list.get(0).posterImg, stageImage.getIconView());
				stageImage.showTitles(vo.mvobj.stagePhotoes.title, vo.mvobj.stagePhotoes.total + "");
			}
			if (vo.mvobj.trailer != null && vo.mvobj.trailer.list.size() > 0) {
				displayImage(3, vo.mvobj.trailer.list.get(0).posterImg, trailerView.getIconView());
				trailerView.showTitle(vo.mvobj.trailer.title);
			} else {
				displayImage(3, "", trailerView.getIconView());
				trailerView.showTitle("");
			}
			if (!first) {
				if (vo != null && vo.mvobj != null && vo.charge != null && movieId != null) {
					// The purchase listener is built once per movie, since onNewIntent clears it.
					// The id falls back to movieId when mvobj.id is 0, and the store flag is
					// refreshed on every call.
					if (purchaseListener == null) {
						purchaseListener = new PurchaseClickListener(this, vo.mvobj.id == 0 ? movieId : "" + vo.mvobj.id,
								vo.mvobj.peiSe == null ? "" : vo.mvobj.peiSe, vo.charge.free == 1, null,
								vo.mvobj.cnTitle == null ? "" : vo.mvobj.cnTitle, vo.mvobj.employees.list);
					}
					purchaseListener.stored = vo.store == 1;
					buyCouponLayout.setOnClickListener(purchaseListener);
					buyPointLayout.setOnClickListener(purchaseListener);
					shareButton.setOnClickListener(purchaseListener);
					// The trailer and back-report tiles switch from this activity's click handler
					// to the purchase listener.
					trailerView.setOnClickListener(purchaseListener);
					backReportView.setOnClickListener(purchaseListener);
					purchaseIcon.setOnClickListener(purchaseListener);
				}
				if (!TextUtils.isEmpty(vo.mvobj.shortSummary)) {
					summaryText.setText(vo.mvobj.shortSummary);
				} else {
					summaryTitle.setVisibility(View.GONE);
					summaryText.setVisibility(View.GONE);
				}
				if (vo.mvobj.awards != null) {
					List<MovieDetailNewVo.AwardsItem> list = vo.mvobj.awards.list;
					if (list != null && list.size() != 0) {
						awardsList.setAdapter(new AwardsAdapter(this, list));
					} else {
						awardsList.setVisibility(View.GONE);
						// With no awards, the list and two related views are hidden.
						findViewById(2131297447).setVisibility(View.GONE);
						findViewById(2131297445).setVisibility(View.GONE);
					}
				}
				if (vo.mvobj.employees != null && vo.mvobj.employees.list != null) {
					List list = vo.mvobj.employees.list;
					if (list != null && list.size() != 0) {
						employeeAdapter = new EmployeeAdapter(this, list);
						employeeList.setAdapter(employeeAdapter);
						employeeCountText.setText(list.size() + "");
					} else {
						employeeList.setVisibility(View.GONE);
						findViewById(2131297442).setVisibility(View.GONE);
						employeeCountText.setVisibility(View.GONE);
					}
				}
				if (vo.mvobj.officialPosters != null && vo.mvobj.officialPosters.list.size() > 0) {
					displayImage(1, vo.mvobj.officialPosters.list.get(0).posterImg, tagImage1.getIconView());
					tagImage1.showTitles(vo.mvobj.officialPosters.title, vo.mvobj.officialPosters.total + "");
				}
				if (vo.mvobj.wallpapers != null && vo.mvobj.wallpapers.list != null
						&& vo.mvobj.wallpapers.list.size() > 0) {
					displayImage(1, vo.mvobj.wallpapers.list.get(0).posterImg, tagImage2.getIconView());
					tagImage2.showTitles(vo.mvobj.wallpapers.title, vo.mvobj.wallpapers.total + "");
				}
				if (vo.mvobj.backReport != null && vo.mvobj.backReport.list != null
						&& vo.mvobj.backReport.list.size() > 0) {
					displayImage(3, vo.mvobj.backReport.list.get(0).posterImg, backReportView.getIconView());
					backReportView.showTitles(vo.mvobj.backReport.title, vo.mvobj.backReport.total + "");
				}
				if (vo.mvobj.expressions != null && vo.mvobj.expressions.list != null
						&& vo.mvobj.expressions.list.size() > 0) {
					displayImage(3, vo.mvobj.expressions.list.get(0).posterImg, tagImage.getIconView());
					tagImage.showTitles(vo.mvobj.expressions.title, vo.mvobj.expressions.total + "");
				}
				// Pair each highlight with the time comment that has the same id
				if (vo.mvobj.highlight != null && vo.mvobj.highlight.list != null) {
					List list = vo.mvobj.highlight.list;
					List highlightComments = vo.timescomments.highlightComments;
					List matchedComments = new ArrayList<>();
					// vo.timescomments and its comment lists are read without a null check once
					// the item list exists.
					if (list.size() == highlightComments.size()) {
						for (int i1 = 0; i1 < list.size(); i1++) {
							for (int i2 = 0; i2 < list.size(); i2++) {
								if (((MovieDetailNewVo.ComTimMentListItem) highlightComments.get(i2)).id
										== ((MovieDetailNewVo.HighlightItem) list.get(i1)).id) {
									matchedComments.add(highlightComments.get(i2));
								}
							}
						}
						if (list != null && list.size() != 0) {
							interestList.setAdapter(
									new TimeCommentAdapter(this, list, matchedComments, screenWidth, themeColor));
							highlightCountText.setText(list.size() + "");
						} else {
							interestList.setVisibility(View.GONE);
							findViewById(2131297453).setVisibility(View.GONE);
							highlightCountText.setVisibility(View.GONE);
						}
					} else {
						interestList.setVisibility(View.GONE);
						findViewById(2131297453).setVisibility(View.GONE);
						highlightCountText.setVisibility(View.GONE);
					}
				}
				if (vo.mvobj.interest != null && vo.mvobj.interest.list != null) {
					List list = vo.mvobj.interest.list;
					List interestComments = vo.timescomments.interestComments;
					List matchedComments = new ArrayList<>();
					if (list.size() == interestComments.size()) {
						for (int i1 = 0; i1 < list.size(); i1++) {
							for (int i2 = 0; i2 < list.size(); i2++) {
								if (((MovieDetailNewVo.HighlightItem) list.get(i1)).id
										== ((MovieDetailNewVo.ComTimMentListItem) interestComments.get(i2)).id) {
									matchedComments.add(interestComments.get(i2));
								}
							}
						}
						if (list != null && list.size() != 0) {
							actorLinesList.setAdapter(
									new TimeCommentAdapter(this, list, matchedComments, screenWidth, themeColor));
							interestCountText.setText(list.size() + "");
						} else {
							findViewById(2131297456).setVisibility(View.GONE);
							actorLinesList.setVisibility(View.GONE);
							interestCountText.setVisibility(View.GONE);
						}
					} else {
						findViewById(2131297456).setVisibility(View.GONE);
						actorLinesList.setVisibility(View.GONE);
						interestCountText.setVisibility(View.GONE);
					}
				}
				if (vo.mvobj.actorlines != null && vo.mvobj.actorlines.list != null) {
					List list = vo.mvobj.actorlines.list;
					List actorlinesComments = vo.timescomments.actorlinesComments;
					List matchedComments = new ArrayList<>();
					if (list.size() == actorlinesComments.size()) {
						for (int i1 = 0; i1 < list.size(); i1++) {
							for (int i2 = 0; i2 < list.size(); i2++) {
								if (((MovieDetailNewVo.ActorlinesItem) list.get(i1)).id
										== ((MovieDetailNewVo.ComTimMentListItem) actorlinesComments.get(i2)).id) {
									matchedComments.add(actorlinesComments.get(i2));
								}
							}
						}
						if (list != null && list.size() != 0) {
							highlightList.setAdapter(
									new ActorLinesAdapter(this, list, matchedComments, screenWidth, themeColor));
							actorLinesCountText.setText(list.size() + "");
						} else {
							highlightList.setVisibility(View.GONE);
							actorLinesCountText.setVisibility(View.GONE);
							findViewById(2131297459).setVisibility(View.GONE);
						}
					} else {
						highlightList.setVisibility(View.GONE);
						actorLinesCountText.setVisibility(View.GONE);
						findViewById(2131297459).setVisibility(View.GONE);
					}
				}
				if (vo.mvobj.exams != null) {
					examNumText.setText("" + vo.mvobj.exams.num + "");
					examScoreText.setText("" + vo.mvobj.exams.totalScore + "");
					// The exam summary line shows the total score followed by a fixed suffix.
					examTotalText.setText("" + vo.mvobj.exams.totalScore
							+ "\u5206\u949f\u89c2\u5f71\u65f6\u95f4\u3002");
				} else {
					findViewById(2131297462).setVisibility(View.GONE);
				}
				if (vo.mvobj.professioncom != null && vo.mvobj.professioncom.shortList != null) {
					List<MovieDetailNewVo.ProfessioncomItem> shortList = vo.mvobj.professioncom.shortList;
					if (shortList != null && shortList.size() != 0) {
						shortReviewList.setAdapter(new ShortReviewAdapter(this, shortList, vo.mvobj.peiSe));
					} else {
						shortReviewList.setVisibility(View.GONE);
						findViewById(2131297472).setVisibility(View.GONE);
					}
				}
				if (vo.mvobj.professioncom != null && vo.mvobj.professioncom.longList != null) {
					List longList = vo.mvobj.professioncom.longList;
					if (longList != null && longList.size() != 0) {
						// The long reviews get the raw intentMovieId and the theme color string.
						longReviewList.setAdapter(new LongReviewAdapter(this, longList, vo.mvobj.peiSe, "" + intentMovieId));
					} else {
						longReviewList.setVisibility(View.GONE);
					}
				}
				// The empty-comments view is shown first and hidden again only when a comment list
				// arrives. The page block is then read to set curPage and totalPage.
				commentsEmptyView.setVisibility(View.VISIBLE);
				if (vo.usercom != null && vo.usercom.list != null) {
					usercomData = vo.usercom;
					List<MovieDetailNewVo.UsercomItems> list = vo.usercom.list;
					curPage = vo.usercom.page.curPage;
					totalPage = vo.usercom.page.totalPage;
					commentAdapter = new CommentAdapter(this, list, themeColor);
					userCommentList.setVisibility(View.VISIBLE);
					userCommentList.setAdapter(commentAdapter);
					commentListView.setVisibility(View.GONE);
					commentsEmptyView.setVisibility(View.GONE);
					commentArrowLeft.setVisibility(View.GONE);
					commentArrowRight.setVisibility(View.VISIBLE);
				}
				if (vo.showmvs != null && vo.showmvs.list != null) {
					// Each related movie is copied into a store item with its title, id, poster
					// and type. The agree count and score are zeroed.
					List<MvStoreVo.MovieVo> list = new ArrayList<MvStoreVo.MovieVo>();
					for (int i1 = 0; i1 < vo.showmvs.list.size(); i1++) {
						MvStoreVo.MovieVo movie = new MvStoreVo.MovieVo();
						movie.agreenum = 0;
						movie.cnTitle = vo.showmvs.list.get(i1).cnTitle;
						movie.mvId = vo.showmvs.list.get(i1).mvId;
						movie.myScore = 0.0F;
						movie.posterImg = vo.showmvs.list.get(i1).posterImg;
						movie.mvType = vo.showmvs.list.get(i1).mvType;
						list.add(movie);
					}
					if (list.size() != 0) {
						ShowMovieAdapter showMovieAdapter = new ShowMovieAdapter(this, list, vo.mvobj.peiSe);
						showMvList.setAdapter(showMovieAdapter);
					} else {
						showMvList.setVisibility(View.GONE);
						findViewById(2131297470).setVisibility(View.GONE);
					}
				}
				rootScroll.requestLayout();
			}
			int chargemonth = vo.charge.chargemonth;
			int free = vo.charge.free;
			int chargeweek = vo.charge.chargeweek;
			String specialpointprice = vo.charge.specialpointprice;
			String pointprice = vo.charge.pointprice;
			int score = vo.charge.score;
			// A TVOD movie ignores the point price and is treated as a monthly charge, so it
			// always takes the chargemonth branch below.
			if ("TVOD".equals(vo.mvobj.mvtype)) {
				pointprice = "";
				chargemonth = 1;
			}
			// Negative runtime values keep the previous runTime and shortMv.
			if (vo.mvobj.runTime >= 0) {
				runTime = vo.mvobj.runTime;
			}
			if (vo.mvobj.shortmv >= 0) {
				shortMv = vo.mvobj.shortmv;
			}
			// Every purchase view is hidden first, so each call shows only the options for the
			// current charge state.
			buyCouponLayout.setVisibility(View.GONE);
			buyPointLayout.setVisibility(View.GONE);
			chargeNoText.setText("");
			runTimeText.setText("");
			singleBuyText.setVisibility(View.GONE);
			scoreText.setVisibility(View.GONE);
			memberText.setVisibility(View.GONE);
			chargeTitle1.setVisibility(View.GONE);
			chargeTitle3.setVisibility(View.GONE);
			specialPriceText.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			couponRow.setVisibility(View.GONE);
			chargeRow.setVisibility(View.GONE);
			couponLayout.setVisibility(View.GONE);
			storeRow.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.GONE);
			storeDivider.setVisibility(View.GONE);
			// Show the purchase options for the charge type and login state
			if (free != 1) {
				if (chargeweek != 1) {
					if (chargemonth == 1) {
						if (UserUtil.getUserId(this).equals("0")) {
							if (!TextUtils.isEmpty(pointprice) && !TextUtils.isEmpty(specialpointprice)) {
								buyCouponLayout.setVisibility(View.VISIBLE);
								memberText.setVisibility(View.VISIBLE);
								chargeTitle1.setVisibility(View.VISIBLE);
							} else if (specialpointprice != null && !specialpointprice.equals("")) {
								if (score > 0) {
									buyPointLayout.setVisibility(View.VISIBLE);
									memberText.setVisibility(View.VISIBLE);
									scoreText.setVisibility(View.VISIBLE);
									scoreText.setText(score + "");
									specialPriceText.setVisibility(View.VISIBLE);
									specialPriceText.setText("" + specialpointprice + "");
									hideScoreIfZero(score);
									hideSpecialPriceIfEmpty(specialpointprice);
								} else {
									buyCouponLayout.setVisibility(View.VISIBLE);
									memberText.setVisibility(View.VISIBLE);
									specialPriceText.setVisibility(View.VISIBLE);
									specialPriceText.setText("" + specialpointprice + "");
									hideSpecialPriceIfEmpty(specialpointprice);
								}
							} else if (score > 0) {
								buyPointLayout.setVisibility(View.VISIBLE);
								memberText.setVisibility(View.VISIBLE);
								scoreText.setVisibility(View.VISIBLE);
								scoreText.setText(score + "");
								singleBuyText.setVisibility(View.VISIBLE);
								singleBuyText.setText("");
								hideScoreIfZero(score);
								hidePointPriceIfEmpty(pointprice);
							} else {
								buyCouponLayout.setVisibility(View.VISIBLE);
								memberText.setVisibility(View.VISIBLE);
								singleBuyText.setVisibility(View.VISIBLE);
								singleBuyText.setText("");
								hidePointPriceIfEmpty(pointprice);
							}
						} else if (!TextUtils.isEmpty(pointprice) && !TextUtils.isEmpty(specialpointprice)) {
							buyCouponLayout.setVisibility(View.VISIBLE);
							chargeRow.setVisibility(View.VISIBLE);
							payLayout.setVisibility(View.VISIBLE);
							showStoreViews();
						} else if (specialpointprice != null && !specialpointprice.equals("")) {
							if (score > 0) {
								buyPointLayout.setVisibility(View.VISIBLE);
								memberText.setVisibility(View.VISIBLE);
								scoreText.setVisibility(View.VISIBLE);
								scoreText.setText(score + "");
								specialPriceText.setVisibility(View.VISIBLE);
								specialPriceText.setText("" + specialpointprice + "");
								hideScoreIfZero(score);
								hideSpecialPriceIfEmpty(specialpointprice);
							} else {
								buyCouponLayout.setVisibility(View.VISIBLE);
								memberText.setVisibility(View.VISIBLE);
								specialPriceText.setVisibility(View.VISIBLE);
								specialPriceText.setText("" + specialpointprice + "");
								hideSpecialPriceIfEmpty(specialpointprice);
							}
						} else if (score > 0) {
							buyPointLayout.setVisibility(View.VISIBLE);
							memberText.setVisibility(View.VISIBLE);
							scoreText.setVisibility(View.VISIBLE);
							scoreText.setText(score + "");
							singleBuyText.setVisibility(View.VISIBLE);
							singleBuyText.setText("");
							hideScoreIfZero(score);
							hidePointPriceIfEmpty(pointprice);
						} else {
							buyCouponLayout.setVisibility(View.VISIBLE);
							payLayout.setVisibility(View.VISIBLE);
							singleBuyText.setVisibility(View.VISIBLE);
							singleBuyText.setText("");
							// Reference comparison: this is true when pointprice is the literal
							// assigned by the TVOD override, and it then shows the store row
							// instead of the single-buy text.
							if (pointprice == "") {
								singleBuyText.setVisibility(View.GONE);
								showStoreViews();
							}
						}
					} else if (specialpointprice != null && !specialpointprice.equals("")) {
						if (score > 0) {
							buyCouponLayout.setVisibility(View.VISIBLE);
							scoreText.setVisibility(View.VISIBLE);
							scoreText.setText(score + "");
							specialPriceText.setVisibility(View.VISIBLE);
							specialPriceText.setText("" + specialpointprice + "");
							hideScoreIfZero(score);
							hideSpecialPriceIfEmpty(specialpointprice);
						} else {
							buyCouponLayout.setVisibility(View.VISIBLE);
							chargeRow.setVisibility(View.VISIBLE);
							specialPriceText.setVisibility(View.VISIBLE);
							specialPriceText.setText("" + specialpointprice + "");
							if (specialpointprice == "") {
								specialPriceText.setVisibility(View.INVISIBLE);
							}
						}
					} else if (score > 0) {
						buyCouponLayout.setVisibility(View.VISIBLE);
						scoreText.setVisibility(View.VISIBLE);
						scoreText.setText(score + "");
						singleBuyText.setVisibility(View.VISIBLE);
						singleBuyText.setText("");
						hideScoreIfZero(score);
						hidePointPriceIfEmpty(pointprice);
					} else {
						buyCouponLayout.setVisibility(View.VISIBLE);
						chargeRow.setVisibility(View.VISIBLE);
						singleBuyText.setVisibility(View.VISIBLE);
						singleBuyText.setText("");
						if (pointprice == "") {
							singleBuyText.setVisibility(View.INVISIBLE);
						}
					}
				} else if (UserUtil.getUserId(this).equals("0")) {
					if (!TextUtils.isEmpty(pointprice) && !TextUtils.isEmpty(specialpointprice)) {
						buyCouponLayout.setVisibility(View.VISIBLE);
						chargeTitle3.setVisibility(View.VISIBLE);
						chargeTitle1.setVisibility(View.VISIBLE);
					} else if (specialpointprice != null && !specialpointprice.equals("")) {
						if (score > 0) {
							buyPointLayout.setVisibility(View.VISIBLE);
							chargeTitle3.setVisibility(View.VISIBLE);
							scoreText.setVisibility(View.VISIBLE);
							scoreText.setText(score + "");
							specialPriceText.setVisibility(View.VISIBLE);
							specialPriceText.setText("" + specialpointprice + "");
							hideSpecialPriceIfEmpty(specialpointprice);
							hideScoreIfZero(score);
						} else {
							buyCouponLayout.setVisibility(View.VISIBLE);
							chargeTitle3.setVisibility(View.VISIBLE);
							specialPriceText.setVisibility(View.VISIBLE);
							specialPriceText.setText("" + specialpointprice + "");
							hideSpecialPriceIfEmpty(specialpointprice);
						}
					} else if (score > 0) {
						buyPointLayout.setVisibility(View.VISIBLE);
						chargeTitle3.setVisibility(View.VISIBLE);
						scoreText.setVisibility(View.VISIBLE);
						scoreText.setText(score + "");
						singleBuyText.setVisibility(View.VISIBLE);
						singleBuyText.setText("");
						hideScoreIfZero(score);
						hidePointPriceIfEmpty(pointprice);
					} else {
						buyCouponLayout.setVisibility(View.VISIBLE);
						chargeTitle3.setVisibility(View.VISIBLE);
						singleBuyText.setVisibility(View.VISIBLE);
						singleBuyText.setText("");
						hidePointPriceIfEmpty(pointprice);
					}
				} else if (!TextUtils.isEmpty(pointprice) && !TextUtils.isEmpty(specialpointprice)) {
					buyCouponLayout.setVisibility(View.VISIBLE);
					chargeRow.setVisibility(View.VISIBLE);
					chargeTitle3.setVisibility(View.VISIBLE);
					showStoreViews();
				} else if (specialpointprice != null && !specialpointprice.equals("")) {
					if (score > 0) {
						buyPointLayout.setVisibility(View.VISIBLE);
						chargeTitle3.setVisibility(View.VISIBLE);
						scoreText.setVisibility(View.VISIBLE);
						scoreText.setText(score + "");
						specialPriceText.setVisibility(View.VISIBLE);
						specialPriceText.setText("" + specialpointprice + "");
						hideSpecialPriceIfEmpty(specialpointprice);
						hideScoreIfZero(score);
					} else {
						buyCouponLayout.setVisibility(View.VISIBLE);
						chargeTitle3.setVisibility(View.VISIBLE);
						specialPriceText.setVisibility(View.VISIBLE);
						specialPriceText.setText("" + specialpointprice + "");
						hideSpecialPriceIfEmpty(specialpointprice);
					}
				} else if (score > 0) {
					buyPointLayout.setVisibility(View.VISIBLE);
					chargeTitle3.setVisibility(View.VISIBLE);
					scoreText.setVisibility(View.VISIBLE);
					scoreText.setText(score + "");
					singleBuyText.setVisibility(View.VISIBLE);
					singleBuyText.setText("");
					hideScoreIfZero(score);
					hidePointPriceIfEmpty(pointprice);
				} else {
					buyCouponLayout.setVisibility(View.VISIBLE);
					chargeTitle3.setVisibility(View.VISIBLE);
					singleBuyText.setVisibility(View.VISIBLE);
					singleBuyText.setText("");
					if (pointprice == "") {
						singleBuyText.setVisibility(View.GONE);
						showStoreViews();
					}
				}
			} else if (!UserUtil.getUserId(this).equals("0")) {
				buyCouponLayout.setVisibility(View.VISIBLE);
				chargeNoText.setText("");
				runTimeText.setText(runTime + "");
				couponLayout.setVisibility(View.VISIBLE);
				showStoreViews();
			} else {
				buyCouponLayout.setVisibility(View.VISIBLE);
				chargeRow.setVisibility(View.VISIBLE);
				chargeTitle1.setVisibility(View.VISIBLE);
			}
			// When the shown movie differs from the stored last-viewed id, the scroll resets to
			// the top and the new id is saved.
			String lastMovieId = (String) UserUtil.get(this, "", "0");
			if (!movieId.equals(lastMovieId)) {
				rootScroll.scrollTo(0, 0);
				UserUtil.put((Context) this, "", (Object) movieId);
			}
		}
	}

	/**
	 * A zero score hides the score text and shows the charge row in its place.
	 */
	private void hideScoreIfZero(int score) {
		if (score == 0) {
			scoreText.setVisibility(View.GONE);
			chargeRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * These two helpers compare by reference, so they act only when the String object is the same
	 * as the empty literal, as the TVOD override produces.
	 */
	private void hideSpecialPriceIfEmpty(String price) {
		if (price == "") {
			specialPriceText.setVisibility(View.GONE);
			chargeRow.setVisibility(View.VISIBLE);
		}
	}

	private void hidePointPriceIfEmpty(String price) {
		if (price == "") {
			singleBuyText.setVisibility(View.GONE);
			chargeRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the store row, the download row and the divider. The collected icon and isStore follow
	 * movieVo.store, where 1 means collected. This needs movieVo to be set already.
	 */
	private void showStoreViews() {
		storeRow.setVisibility(View.VISIBLE);
		downloadLayout.setVisibility(View.VISIBLE);
		storeDivider.setVisibility(View.VISIBLE);
		if (movieVo.store == 1) {
			collectStateIcon.setImageResource(2130837937);
			isStore = true;
		} else {
			collectStateIcon.setImageResource(2130837936);
			isStore = false;
		}
	}

	/**
	 * Requests the charge info for intentMovieId, or shows a toast when offline. The result goes
	 * to chargeCallback.
	 */
	public final void requestMovieCharge() {
		if (!ScreenUtil.isNetworkAvailable(context)) {
			ToastUtil.showWithFlags(context, "", new int[] { 0 });
		} else {
			HttpRequest request = new HttpRequestImpl(context, ApiUrls.MOVIE_CHARGE_URL, null, false, true);
			request.addParam("movieId", intentMovieId);
			getDataFromServer(request, false, true, chargeCallback, "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131296313:
		case 2131296314:
			LogUtil.verbose("LoginAndRegestActivity", UserUtil.getUserId(this) + "movie=mbv_back\u7528\u6237ID");
			BackgroudMusicService.sendReleaseCommand(this);
			finish();
			break;
		case 2131296316: {
			HashMap<String, String> Map = new HashMap<String, String>();
			Map.put("", intentMovieId);
			Map.put("", "");
			speakerIcon.setVisibility(View.VISIBLE);
			com.umeng.a.g.a(context, "music", Map);
			int max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int cur_volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Removing the pending message before posting a new one restarts the 2-second hide
			// timer on every press.
			handler.removeMessages(0);
			// With the bar showing, the button toggles mute. It restores savedVolume only if the
			// stream is still at 0 and a level was saved. Otherwise it saves the current level and
			// mutes.
			if (volumeBar.isShown()) {
				if (cur_volume == 0 && savedVolume != 0) {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
					playSpeakerAnimation();
					volumeBar.setOffset(savedVolume * 100 / max_volume);
				} else {
					savedVolume = cur_volume;
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
					stopSpeakerAnimation();
					volumeBar.setOffset(0);
				}
			} else {
				speakerIcon.setVisibility(View.VISIBLE);
				volumeBar.setVisibility(View.VISIBLE);
				// The bar offset is a percentage of the maximum. For example, 6 of 15 gives 40.
				volumeBar.setOffset(cur_volume * 100 / max_volume);
			}
			handler.sendEmptyMessageDelayed(0, 2000L);
			break;
		}
		case 2131296323: {
			skipResumeMusic = true;
			// The screen capture, with the status bar cut off, is handed to the application for
			// the comments screen opened with request code 110.
			View currentView = v.getRootView();
			currentView.setDrawingCacheEnabled(true);
			currentView.buildDrawingCache();
			Bitmap wholeScreen = currentView.getDrawingCache();
			if (wholeScreen != null) {
				int statusBarH = ScreenUtil.getStatusBarHeight(this);
				Bitmap cutOffStatusBar = Bitmap.createBitmap(wholeScreen, 0, statusBarH, wholeScreen.getWidth(),
						wholeScreen.getHeight() - statusBarH);
				YodApplication.getInstance().setBitmap(cutOffStatusBar);
				currentView.setDrawingCacheEnabled(false);
				Intent intent = new Intent(context, CommentsActivity.class);
				intent.putExtra("bgcolor", themeColor);
				intent.putExtra("movieId", movieId);
				startActivityForResult(intent, 110);
			}
			break;
		}
		case 2131296330: {
			// Submits a comment once the device is online, the text is non-empty and the user is
			// logged in. commentEnabled blocks repeat submits until enableCommentSend runs.
			String comment = commentInput.getText().toString().trim();
			if (!ScreenUtil.isNetworkAvailable((Context) this)) {
				ToastUtil.showWithFlags(this, "", new int[0]);
				break;
			}
			if (TextUtils.isEmpty(comment)) {
				ToastUtil.showWithFlags(this, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", new int[0]);
				break;
			}
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
				break;
			}
			if (commentEnabled) {
				commentEnabled = false;
				AddressUpdateResponse response_comment = new AddressUpdateResponse();
				HttpRequest request = new HttpRequestImpl(this, ApiUrls.COMMENT_URL, response_comment, false, true);
				request.addParam("movieId", movieId);
				request.addParam("optype", "1");
				request.addParam("comment", StringUtil.encode(comment));
				getDataFromServer(request, false, true, commentCallback, "");
			}
			break;
		}
		case 2131296445:
			ToastUtil.show(this, "");
			break;
		case 2131297408:
		case 2131297924: {
			if (!ScreenUtil.isNetworkAvailable((Context) this)) {
				ToastUtil.showWithFlags(getApplicationContext(), "", new int[0]);
				break;
			}
			com.umeng.a.g.a(mContext, "i_want_to_rate");
			// collectChanged is set before the login check, so even a redirect to login reports a
			// change on back.
			collectChanged = true;
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
				break;
			}
			skipResumeMusic = true;
			rateIcon2.setFocusable(true);
			rateIcon2.setFocusableInTouchMode(true);
			rateIcon2.requestFocus();
			Intent intent = new Intent(this, OnlyRantingActivity.class);
			intent.putExtra("page", "MovieDetailsActivity");
			intent.putExtra("mvId", intentMovieId);
			startActivityForResult(intent, 301);
			break;
		}
		case 2131297418: {
			HashMap<String, String> Map = new HashMap<String, String>();
			Map.put("", intentMovieId);
			com.umeng.a.g.a(context, "film_details_collect", Map);
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
			} else {
				collectOptype = 3;
				AddressUpdateResponse response = new AddressUpdateResponse();
				HttpRequest request = new HttpRequestImpl(this, ApiUrls.COLLECT_URL, response, false, true);
				request.addParam("movieId", intentMovieId);
				if (collectOptype == 3) {
					// opaim 1 collects a movie that is not stored, and opaim 0 removes one that
					// is.
					if (!isStore) {
						request.addParam("optype", "3").addParam("opaim", "1");
					} else {
						request.addParam("optype", "3").addParam("opaim", "0");
					}
				}
				getDataFromServer(request, false, true, collectCallback, "");
			}
			collectChanged = true;
			break;
		}
		case 2131297422: {
			if (movieId == null) {
				ToastUtil.showWithFlags(mContext, "", new int[0]);
				break;
			}
			if (!ScreenUtil.isNetworkAvailable((Context) this)) {
				ToastUtil.showWithFlags(mContext, "", new int[0]);
				break;
			}
			HashMap<String, String> Map = new HashMap<String, String>();
			Map.put("", movieId);
			com.umeng.a.g.a(mContext, "Movie_download", Map);
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
				break;
			}
			// A TVOD movie whose coupon exchange is still -1 opens the coupon dialog instead of
			// downloading.
			if ("TVOD".equals(movieVo.mvobj.mvtype) && movieVo.couponExcahangeStatus == -1) {
				showCouponDialog(movieVo.couponNum);
				break;
			}
			startDownload();
			break;
		}
		case 2131297425:
			if ("TVOD".equals(movieVo.mvobj.mvtype) && movieVo.couponExcahangeStatus == -1) {
				showCouponDialog(movieVo.couponNum);
				break;
			}
			ConfirmDialog.showLayoutDialog(mContext, new ApplyCodeListener(this), new ChangeCouponListener(this),
					new ApplyCodeDismissListener(this), "", "", android.R.layout.simple_list_item_1);
			break;
		case 2131297428: {
			HashMap<String, String> Map1 = new HashMap<String, String>();
			Map1.put("name", footerTitleText.getText().toString());
			com.umeng.a.g.a(context, "VIP_free", Map1);
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
				break;
			}
			Intent intent = new Intent(this, MemberCenterNewActivity.class);
			intent.putExtra("isFrom", 1);
			startActivity(intent);
			break;
		}
		case 2131297429: {
			if (!ScreenUtil.isNetworkAvailable((Context) this)) {
				ToastUtil.show(this, "");
				break;
			}
			HashMap<String, String> Map1 = new HashMap<String, String>();
			Map1.put("name", footerTitleText.getText().toString());
			com.umeng.a.g.a(context, "VIP_free", Map1);
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
				break;
			}
			startActivity(new Intent(this, MemberCenterNewActivity.class));
			break;
		}
		case 2131297430:
			startActivity(new Intent(this, LoginAndRegestActivity.class));
			break;
		case 2131297431:
			ToastUtil.show(this, "");
			break;
		case 2131297432:
		case 2131297433: {
			HashMap<String, String> Map1 = new HashMap<String, String>();
			Map1.put("name", footerTitleText.getText().toString());
			com.umeng.a.g.a(context, "6SingleBuy", Map1);
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
				break;
			}
			Intent intentSinglePurchase = new Intent(this, SinglePurchaseActivity.class);
			intentSinglePurchase.putExtra("movieId", intentMovieId);
			startActivity(intentSinglePurchase);
			break;
		}
		case 2131297437:
			guideLayout.setVisibility(View.GONE);
			UserUtil.put(this, ApiUrls.GUIDE_SHOWN_KEY, Boolean.valueOf(true));
			break;
		case 2131297447:
			ToastUtil.show(this, "\u67e5\u770b\u6240\u6709\u83b7\u5956\u8bb0\u5f55");
			break;
		case 2131297449: {
			skipResumeMusic = true;
			if (movieVo.mvobj.officialPosters.total == 0) {
				ToastUtil.show(getApplicationContext(), "");
				break;
			}
			Intent photoesIntent = new Intent(this, MovieDetailPhotoCardActivity.class);
			// The photo screens receive code 110, 111, 112 or 113 to tell posters, wallpapers,
			// expressions and stage photos apart. Each click first checks that the group's total
			// is not 0.
			photoesIntent.putExtra("WallOrPoster", 110);
			photoesIntent.putExtra("", movieVo.mvobj.id);
			photoesIntent.putExtra("movieName", movieVo.mvobj.cnTitle);
			photoesIntent.putExtra("packageId", movieVo.mvobj.packageId);
			startActivity(photoesIntent);
			break;
		}
		case 2131297450: {
			skipResumeMusic = true;
			if (movieVo.mvobj.wallpapers.total == 0) {
				ToastUtil.show(getApplicationContext(), "");
				break;
			}
			Intent photoesIntent = new Intent(this, MovieDetailPhotoCardActivity.class);
			photoesIntent.putExtra("WallOrPoster", 111);
			photoesIntent.putExtra("", movieVo.mvobj.id);
			photoesIntent.putExtra("movieName", movieVo.mvobj.cnTitle);
			photoesIntent.putExtra("packageId", movieVo.mvobj.packageId);
			startActivity(photoesIntent);
			break;
		}
		case 2131297451: {
			skipResumeMusic = true;
			if (movieVo.mvobj.expressions.total == 0) {
				ToastUtil.show(getApplicationContext(), "");
				break;
			}
			Intent photoesIntent = new Intent(this, MovieDetailPhotoActivity.class);
			photoesIntent.putExtra("", movieVo.mvobj.id);
			photoesIntent.putExtra("WallOrPoster", 112);
			photoesIntent.putExtra("movieName", movieVo.mvobj.cnTitle);
			photoesIntent.putExtra("packageId", movieVo.mvobj.packageId);
			startActivity(photoesIntent);
			break;
		}
		case 2131297468: {
			HashMap<String, String> Map2 = new HashMap<String, String>();
			Map2.put("", intentMovieId);
			com.umeng.a.g.a(context, "film_detaily_Understand how much", Map2);
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.startLogin(this);
				break;
			}
			skipResumeMusic = true;
			Intent midIntent = new Intent(this, UnderstandHowMuchAcitivity.class);
			midIntent.putExtra("mvId", intentMovieId);
			midIntent.putExtra("packageId", movieVo.mvobj.packageId);
			midIntent.putExtra("peiSe", movieVo.mvobj.peiSe);
			midIntent.putExtra("cnname", movieVo.mvobj.cnTitle);
			startActivity(midIntent);
			break;
		}
		case 2131297492: {
			skipResumeMusic = true;
			if (movieVo.mvobj.stagePhotoes.total == 0) {
				ToastUtil.show(getApplicationContext(), "");
				break;
			}
			Intent photoesIntent = new Intent(this, MovieDetailPhotoActivity.class);
			photoesIntent.putExtra("", movieVo.mvobj.id);
			photoesIntent.putExtra("WallOrPoster", 113);
			photoesIntent.putExtra("movieName", movieVo.mvobj.cnTitle);
			photoesIntent.putExtra("packageId", movieVo.mvobj.packageId);
			startActivity(photoesIntent);
			break;
		}
		case 2131297537:
			// The full comment list opens only when the server reported at least one page. The
			// current comment block goes along as a serializable extra.
			if (totalPage != 0) {
				skipResumeMusic = true;
				Intent intent10 = new Intent(context, AllCommentsActivity.class);
				intent10.putExtra("bgcolor", themeColor);
				intent10.putExtra("movieId", movieId);
				intent10.putExtra("movieName", footerTitleText.getText().toString());
				Bundle bundle = new Bundle();
				bundle.putSerializable("", usercomData);
				intent10.putExtras(bundle);
				startActivityForResult(intent10, 111);
			}
			break;
		case 2131297927: {
			shareOffsetY = topRelative.getTop() + (int) getResources().getDimension(2131231747);
			HashMap<String, String> Map = new HashMap<String, String>();
			Map.put("", intentMovieId);
			com.umeng.a.g.a(context, "film_details_share", Map);
			// The share popup is created on first use and toggles between shown and dismissed.
			if (popup2 == null) {
				setPopuShare();
			}
			if (popup2.isShowing()) {
				popup2.dismiss();
				break;
			}
			popup2.showAtLocation((View) findViewById(2131296675), Gravity.BOTTOM, 0, 0);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Reloads the first page of type 2 comments. commentLoaded stays false until the refresh
	 * callback calls markCommentLoaded.
	 */
	final void requestComments() {
		commentLoaded = false;
		CommentListRequest listRequest = new CommentListRequest();
		HttpRequest request = new HttpRequestImpl(this, ApiUrls.COMMENT_LIST_URL, listRequest, false, false);
		request.addParam("movieId", intentMovieId).addParam("type", "2").addParam("pageIndex", "1");
		getDataFromServer(request, false, false, commentRefreshCallback, "");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// Hide the keyboard when the touch lands outside the focused EditText
			boolean outside;
			if (v != null && v instanceof EditText) {
				int[] l = { 0, 0 };
				v.getLocationInWindow(l);
				int left = l[0];
				int top = l[1];
				int bottom = v.getHeight() + top;
				int right = v.getWidth() + left;
				// The comparisons are strict, so a touch exactly on an edge counts as outside.
				outside = !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
			} else {
				outside = false;
			}
			if (outside) {
				IBinder windowToken = v.getWindowToken();
				if (windowToken != null
						? ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(windowToken, 2)
						: handled) {
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected final void showLoading2() {
		// Once content has been shown, losing the network hides it and cancels the refresh state.
		if (contentShown && !ScreenUtil.isNetworkAvailable(mContext)) {
			isRefresh = false;
			hideContentViews();
		}
	}

	@Override
	public final void showTitle(String json) {
		// The JSON is saved per user and movie. For example, user 42 and movie 100 give "42_" +
		// the prefix + "100.txt".
		FileUtil.writeFile(this, UserUtil.getUserId(this) + "_" + ApiUrls.MOVIE_DETAIL_PREFIX + movieId + ".txt", json);
	}

	@Override
	protected final void onNetworkChanged(boolean connected) {
		// Clearing hasLoadedData lets the next findViewById bind the detail-stub views before the
		// server request goes out.
		hasLoadedData = false;
		if (connected) {
			mlv_mini_loading.startLoading();
		}
		requestMovieDetail();
	}

	@Override
	public void processJsonError(Exception e, String json) {
		super.processJsonError(e, json);
		hideContentViews();
	}

	private void hideContentViews() {
		rootScroll.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		speakerIcon.setVisibility(View.GONE);
		guideDividerA.setVisibility(View.GONE);
		volumeIcon.setVisibility(View.GONE);
		findViewById(2131297462).setVisibility(View.GONE);
		findViewById(2131297411).setVisibility(View.GONE);
	}

	/**
	 * Clears the foreground image and starts the animation set as the button background.
	 */
	final void stopSpeakerAnimation() {
		volumeIcon.setImageResource(0);
		volumeIcon.setBackgroundResource(2130968583);
		AnimationDrawable background = (AnimationDrawable) volumeIcon.getBackground();
		if (background != null) {
			background.start();
		}
	}

	/**
	 * Sets the animation as the foreground image, clears the background, and starts the drawable.
	 */
	final void playSpeakerAnimation() {
		volumeIcon.setImageResource(2130968582);
		volumeIcon.setBackgroundResource(0);
		AnimationDrawable drawable = (AnimationDrawable) volumeIcon.getDrawable();
		if (drawable != null) {
			drawable.start();
		}
	}

	/**
	 * Shows the coupon dialog. The coupon count goes to the login and buy listeners, and the
	 * message text depends on whether the count is 0.
	 */
	private void showCouponDialog(int count) {
		ConfirmDialog.showLayoutDialog(context, new CouponLoginListener(this, count), new CouponDismissListener(this),
				new CouponBuyListener(this, count), "",
				count == 0 ? YodApplication.lastState == 3 ? "" : ""
						: "", 2130903224);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.verbose(YOD_TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
		this.requestCode = requestCode;
		// A result of RESULT_OK whose "result" extra is "Success" reloads the first comment page.
		// The data intent must not be null here.
		if (resultCode == Activity.RESULT_OK) {
			String ticket = data.getStringExtra("result");
			if (!TextUtils.isEmpty(ticket) && "Success".equals(ticket)) {
				requestComments();
				LogUtil.verbose(YOD_TAG, "result" + ticket);
			}
		}
	}

	@Override
	protected void onBroastReceived(Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.torravik.movie.all.loginsucc") || action.equals("bug_product_movie_succ")
				|| action.equals("bug_single_movie_succ")) {
			// Login or purchase success triggers a refresh, so a failure keeps the current page
			// instead of showing the no-network view.
			isRefresh = true;
			requestMovieDetail();
		} else if ("music_playing".equals(action)) {
			if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
				playSpeakerAnimation();
			}
		} else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")
				&& ScreenUtil.isNetworkAvailable(getApplicationContext()) && v_no_net != null && v_no_net.isShown()) {
			hideNoNetView();
			requestMovieDetail();
		}
	}

}
