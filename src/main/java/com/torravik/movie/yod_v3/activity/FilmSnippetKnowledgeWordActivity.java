/*
 * Shows one film snippet, knowledge item or classic line with its video player, a horizontal
 * timeline of sibling items, a paged comment list, a comment composer and a share/collect popup.
 * processLogic reads the intent extras and maps the "from" extra to fromType 1, 2 or 3. It builds
 * timeLineList from the passed list, applies the optional theme colour, requests comment page 1
 * and fills the timeline strip. It relies on the views looked up in findViewById, so findViewById
 * must run first. Each comment page response refreshes the list, the collect state (isCollectOp)
 * and the share package id (shareContent). Tapping a timeline entry or the play button plays the
 * item at selectedPos.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.player.FavoriteManager;
import com.torravik.movie.refreshlistview.PullToRefreshListView;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.SnippetAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.SnippetListRequest;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.service.BackgroudMusicService;
import com.torravik.movie.yod_v3.vo.FilmChicagoNewVo;
import com.torravik.movie.yod_v3.vo.FilmChicagoNewVo.UserComments;
import com.torravik.movie.yod_v3.vo.HeiActLineVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;
import com.torravik.movie.yod_v3.vo.TimeLinesvo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 片段、知识、台词评论
 */
public class FilmSnippetKnowledgeWordActivity extends EmbedPlayerActivity implements TextWatcher, OnClickListener {
	/**
	 * Read from the "MovieInfo" extra; when it is non-null and reports a forbidden area, the
	 * forbidden title bar replaces the normal title. When it is null, the normal title is shown.
	 */
	private FavoriteManager movieInfo;
	
	PullToRefreshListView listView;
	private ViewGroup.LayoutParams inputLayoutParams;
	private FrameLayout commentMaskLayer;
	private LinearLayout commentPanel;
	private RelativeLayout headerLayout;
	TextView titleText;
	TextView subtitleText;
	private TextView commentEntryText;
	private LinearLayout titleBar;
	ImageView posterImage;
	private ImageView titleIcon;
	ImageView playButton;
	private FrameLayout commentPanelLayer;
	private TextView sendButton;
	EditText commentInput;
	SnippetAdapter snippetAdapter;
	private View dividerTop;
	private View dividerBottom;
	/**
	 * Set by loadPage before each request and read by pageCallback. It decides whether the
	 * arriving page replaces userComments (page 1) or is appended to it. All requests share this
	 * one flag.
	 */
	private boolean isFirstPage;
	/**
	 * This same list instance is handed to SnippetAdapter, so later pages only mutate it and call
	 * notifyDataSetChanged.
	 */
	public ArrayList<UserComments> userComments;
	private String movieId;
	/**
	 * Theme colour from the "peiSe" extra. When it is null or empty the default styling stays;
	 * otherwise every use parses it with Color.parseColor.
	 */
	String colorHex;
	
	/**
	 * Index into timeLineList and also into highlightList or actorLineList. Those lists are built
	 * in the same order, so one index names the same item in each. It defaults to 0 when the "pos"
	 * extra is absent.
	 */
	int selectedPos;
	List<MovieDetailNewVo.ActorlinesItem> actorLineList;
	List<MovieDetailNewVo.HighlightItem> highlightList;
	/**
	 * One entry per item of the passed list, in list order; it drives the timeline strip and the
	 * poster image.
	 */
	List<HeiActLineVo> timeLineList;
	private RelativeLayout shareItem;
	private RelativeLayout collectItem;
	private RelativeLayout hiddenItemY;
	private RelativeLayout hiddenItemZ;
	private RelativeLayout shareCancelLayout;
	
	private String fromSource;
	/**
	 * 1 for snippets, 2 for knowledge, 3 for classic lines; sent as the "type" parameter of the
	 * comment requests.
	 */
	int fromType;
	public LinearLayout thumbContainer;
	public HorizontalScrollView thumbScroll;
	List<TimeLinesvo> timeLines;
	/**
	 * Measured width of the most recent left_line view, measured while building the strip.
	 */
	int itemWidth;
	/**中文标题*/
	private String chineseTitle;

	/**
	 * Horizontal scroll target for the strip: the summed left_line widths of items 0 through
	 * selectedPos.
	 */
	int scrollOffset;

	/**
	 * The packageId of the latest comment page response; shareEvent passes it on as the share
	 * content.
	 */
	String shareContent;
	/**父节点Id（类型为1->片段，类型为2->知识，类型为3->台词)*/
	int contentId;
	/**
	 * Overwritten by each comment page response, then replaced on a collect tap with 4 (snippet),
	 * 8 (line) or 7 (otherwise) before the collect request is sent.
	 */
	private int collectType;

	/**标示当前收藏、取消收藏状操作*/
	boolean isCollectOp;

	/**
	 * Paging metadata of the latest response; onLoadNextPage compares curPage with totalPage.
	 */
	FilmChicagoNewVo.Page pageInfo;
	/*声明弹窗对象*/
	PopupWindow sharePopup;
	private TextView collectButtonText;

	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("FilmSnippetKnowledgeWordActivity");
		com.umeng.a.g.b(this);
	};

	/**
	 * The back key releases background music whenever the detail screen flagged it as playing,
	 * even if the key is then consumed. With the comment panel open, back only closes the panel
	 * and returns true, so the activity stays.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && MovieDetailsActivity.isMusicPlaying) {
			BackgroudMusicService.sendReleaseCommand(mContext);
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && commentPanel.getVisibility() == View.VISIBLE) {
			commentPanel.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("FilmSnippetKnowledgeWordActivity");
		com.umeng.a.g.a(this);
		// The play button is hidden once playback has been started from it, so the player is
		// paused only in that case.
		if (!playButton.isShown()) {
			playerController.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.info("LoginAndRegestActivity", UserUtil.getUserId(this) + "onDestroy=用户ID");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_film_snippet_knowledge_word);
	}

	@Override
	protected void findViewById() {
		super.findViewById();

		Bundle bundle = getIntent().getExtras();
		// Extras can be missing; movieInfo then stays null and the normal title bar is shown
		// below.
		movieInfo = (FavoriteManager) (bundle != null ? bundle.getSerializable("MovieInfo") : null);
		// Installs a controller callback whose onProgress does nothing.
		playerController.setCallback(new VideoControllerView.OnControllerCallback() {
			@Override
			public void onProgress(int progress) {
			}
		});

		userComments = new ArrayList<UserComments>();
		listView = (PullToRefreshListView) findViewById(R.id.snippet_list);
		// The header is added to the inner ListView here, before pageCallback sets the adapter; on
		// older Android versions addHeaderView after setAdapter throws.
		View headerView = getLayoutInflater().inflate(R.layout.header_snippet_list, null);
		ListView lv = (ListView) listView.getRefreshableView();
		lv.addHeaderView(headerView);
		titleBar = (LinearLayout) findViewById(R.id.snippet_title_bar);
		posterImage = (ImageView) findViewById(R.id.mSurfaceCover);

		sendButton = (TextView) findViewById(R.id.comment_btn_send);
		inputLayout = (LinearLayout) findViewById(R.id.comment_input_layout);
		commentInput = (EditText) findViewById(R.id.comment_input);
		// Multi-line input lets the line count grow, which onTextChanged checks against six lines.
		commentInput.setSingleLine(false);
		// The activity itself is the TextWatcher that restyles the send button as text is typed or
		// cleared.
		commentInput.addTextChangedListener(this);

		headerLayout = (RelativeLayout) findViewById(R.id.snippet_header_content);
		titleText = (TextView) findViewById(R.id.chinese_name);
		subtitleText = (TextView) findViewById(R.id.chinese_content);
		commentMaskLayer = (FrameLayout) findViewById(R.id.comment_mask_layer);
		commentPanel = (LinearLayout) findViewById(R.id.comment_panel_layout);
		commentPanelLayer = (FrameLayout) findViewById(R.id.comment_panel_layer);
		commentEntryText = (TextView) findViewById(R.id.comment_entry);
		dividerTop = findViewById(R.id.mVideoInfoPanelDivider);
		dividerBottom = findViewById(R.id.mVideoInfoPanelDividerBottom);
		titleIcon = (ImageView) findViewById(R.id.icon);

		playButton = (ImageView) findViewById(R.id.play_button);
		playButton.setOnClickListener(this);
		thumbScroll = (HorizontalScrollView) findViewById(R.id.thumb_scroll_view);
		thumbContainer = (LinearLayout) findViewById(R.id.thumb_container);
		int width = ScreenUtil.getScreenWidth(this);
		View videoLayoutContainer = findViewById(R.id.mVideoLayout);
		ViewGroup.LayoutParams layoutParams = videoLayoutContainer.getLayoutParams();
		layoutParams.width = width;
		// The video area keeps a 720:416 ratio at full screen width; for a 1080 px wide screen,
		// height = 1080 * 416 / 720 = 624 px.
		layoutParams.height = width * 416 / 720;
		posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
		if (movieInfo != null && movieInfo.isInForbiddenArea()) {
			findViewById(R.id.titlebar_layout_forbidden).setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.GONE);
		} else {
			findViewById(R.id.titlebar_layout_forbidden).setVisibility(View.GONE);
			tv_title.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListener() {
		// The popup rows and the play button get their listeners in processLogic and findViewById;
		// all clicks end in onClick.
		sendButton.setOnClickListener(this);
		iv_title_right.setOnClickListener(this);
		commentMaskLayer.setOnClickListener(this);
		commentEntryText.setOnClickListener(this);
		findViewById(R.id.tv_forbidden_inform).setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		fromSource = getIntent().getStringExtra("from");
		// Maps the "from" extra: "filmSnippet" gives 1, "filmKnowledge" gives 2, and any other
		// string gives 3.
		if (fromSource.equals("filmSnippet")){
			fromType = 1;
		}else if(fromSource.equals("filmKnowledge")) {
			fromType = 2;
		}else{
			fromType = 3;
		}
		chineseTitle = getIntent().getStringExtra("cntitle");
		// Each branch reads "pos", "mvId", "peiSe", the current "bean" (whose id becomes
		// contentId) and the sibling list "listhia". The list is then converted to HeiActLineVo
		// entries, passing endPoint before startPoint as the constructor expects. Only the snippet
		// branch tolerates a null list.
		if (fromType == 1) {
			tv_title.setText("精彩片段");
			selectedPos = getIntent().getIntExtra("pos", 0);
			movieId = getIntent().getStringExtra("mvId");
			colorHex = getIntent().getStringExtra("peiSe");
			MovieDetailNewVo.HighlightItem bean = (MovieDetailNewVo.HighlightItem) getIntent().getSerializableExtra("bean");
			contentId = bean.id;
			highlightList = (List<MovieDetailNewVo.HighlightItem>) getIntent().getSerializableExtra("listhia");
			timeLineList = new ArrayList<HeiActLineVo>();
			if (highlightList != null) {
				for (int i = 0; i < highlightList.size(); i++) {
					timeLineList.add(new HeiActLineVo(highlightList.get(i).endPoint, highlightList.get(i).startPoint
							, highlightList.get(i).posterImg, highlightList.get(i).id));
				}
			}
			subtitleText.setText(bean.title);
		} else if (fromType == 2) {
			tv_title.setText("趣味知识");
			selectedPos = getIntent().getIntExtra("pos", 0);
			movieId = getIntent().getStringExtra("mvId");
			colorHex = getIntent().getStringExtra("peiSe");
			MovieDetailNewVo.HighlightItem bean = (MovieDetailNewVo.HighlightItem) getIntent().getSerializableExtra("bean");
			contentId = bean.id;
			highlightList = (List<MovieDetailNewVo.HighlightItem>) getIntent().getSerializableExtra("listhia");

			timeLineList = new ArrayList<HeiActLineVo>();
			for (int i = 0; i < highlightList.size(); i++) {
				timeLineList.add(new HeiActLineVo(highlightList.get(i).endPoint, highlightList.get(i).startPoint
						, highlightList.get(i).posterImg, highlightList.get(i).id));
			}
			subtitleText.setText(bean.title);
		} else if (fromType == 3){
			tv_title.setText("经典台词");
			selectedPos = getIntent().getIntExtra("pos", 0);
			movieId = getIntent().getStringExtra("mvId");
			// Line mode also fills the inherited basemvid, which the play and collect analytics
			// maps send, and sets the inherited ShareWay.
			basemvid = movieId;
			ShareWay = 4;
			colorHex = getIntent().getStringExtra("peiSe");
			MovieDetailNewVo.ActorlinesItem linesItem = (MovieDetailNewVo.ActorlinesItem) getIntent().getSerializableExtra("bean");
			contentId = linesItem.id;
			actorLineList = (List<MovieDetailNewVo.ActorlinesItem>) getIntent().getSerializableExtra("listhia");
			timeLineList = new ArrayList<HeiActLineVo>();
			for (int i = 0; i < actorLineList.size(); i++) {
				timeLineList.add(new HeiActLineVo(actorLineList.get(i).endPoint, actorLineList.get(i).startPoint
						, actorLineList.get(i).posterImg, actorLineList.get(i).id));
			}
			subtitleText.setText(linesItem.cnLine);
		}

		// The title-right icon opens the share popup; in line mode pageCallback later swaps this
		// image for a collect-state icon.
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setImageResource(R.drawable.share_img);
		if (fromType != 2) {
			iv_title_right.setVisibility(View.VISIBLE);
		}

		//弹出分享窗口
		View view = LayoutInflater.from(this).inflate(R.layout.popu_menu, null, true);
		// Full width, content height. Setting a background drawable together with
		// outside-touchable lets taps outside dismiss the popup, and focusable lets the back key
		// close it.
		sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sharePopup.setOutsideTouchable(true);
		sharePopup.setFocusable(true);
		sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				//设置窗口恢复原来颜色
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
			}
		});
		shareItem = (RelativeLayout) view.findViewById(R.id.share_action_item);
		shareItem.setOnClickListener(this);
		TextView shareButtonText = (TextView) view.findViewById(R.id.share_action_text);
		shareButtonText.setText("分享");
		collectItem = (RelativeLayout) view.findViewById(R.id.collect_action_item);
		collectItem.setOnClickListener(this);
		collectButtonText = (TextView) view.findViewById(R.id.collect_action_text);
		collectButtonText.setText("收藏");
		// Two further menu rows of the shared popup layout are hidden on this screen, leaving
		// share, collect and cancel.
		hiddenItemY = (RelativeLayout) view.findViewById(R.id.hidden_action_youget);
		hiddenItemY.setVisibility(View.GONE);
		hiddenItemZ = (RelativeLayout) view.findViewById(R.id.hidden_action_zhihui);
		hiddenItemZ.setVisibility(View.GONE);
		shareCancelLayout = (RelativeLayout) view.findViewById(R.id.cancel_action_layout);
		shareCancelLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
			}
		});
		//弹窗点击分享操作事件与下属事件
		setPopuShare();
		if (!TextUtils.isEmpty(colorHex)) {
			ScreenUtil.setViewBackgroundColor(titleBar, Color.parseColor(colorHex));
			headerLayout.setBackgroundColor(Color.parseColor(colorHex));
			commentPanelLayer.setBackgroundColor(Color.parseColor(colorHex));

			// A light theme colour gets dark text, grey dividers and the dark triangle icon; a
			// dark colour gets white text and light dividers. The send button background is built
			// from the theme colour in both cases.
			if (!ScreenUtil.isDarkColor(Color.parseColor(colorHex))) {
				commentInput.setBackgroundResource(R.drawable.background_cccccc_circle);
				dividerTop.setBackgroundColor(getResources().getColor(R.color.c_333333));
				dividerBottom.setBackgroundColor(getResources().getColor(R.color.c_333333));
				titleText.setTextColor(getResources().getColor(R.color.c_666666));
				subtitleText.setTextColor(getResources().getColor(R.color.c_666666));
				titleIcon.setImageResource(R.drawable.triangle_double_dark);
				commentInput.setTextColor(Color.BLACK);
				ListView mcv = (ListView) listView.getRefreshableView();
				mcv.setDivider(new ColorDrawable(getResources().getColor(R.color.c_999999)));
				mcv.setDividerHeight(1);
			} else {
				commentInput.setBackgroundResource(R.drawable.background_990000_circle);
				titleText.setTextColor(Color.WHITE);
				subtitleText.setTextColor(Color.WHITE);
				commentInput.setTextColor(Color.WHITE);
				ListView mcv = (ListView) listView.getRefreshableView();
				mcv.setDivider(new ColorDrawable(getResources().getColor(R.color.c_eef0f0)));
				mcv.setDividerHeight(1);
			}
			sendButton.setBackgroundDrawable(ScreenUtil.createButtonBackground(Color.parseColor(colorHex)));
		}

		// Both calls need timeLineList and contentId from the branches above. Page 1 marks the
		// request as a first page, so its result replaces the list.
		loadPage(1);
		populateTimeLine();
		// The footer text of the pull-to-refresh list takes the theme colour as parsed by
		// ScreenUtil.
		int colorPixel = ScreenUtil.parseColorValue(colorHex);
		listView.getFooterView().setTextColor(colorPixel);
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadNextPage() {
				// Stops paging when no comments are loaded yet or the last page is reached. For
				// example, curPage 3 with totalPage 3 shows the "all loaded" footer and ends the
				// refresh; curPage 2 with totalPage 3 requests page 3.
				if ((userComments==null||userComments.size() ==0)||(pageInfo != null && pageInfo.curPage >= pageInfo.totalPage)) {
					listView.setFooterText("已加载全部数据.");
					listView.onRefreshComplete();
					return;
				}
				loadPage(pageInfo.curPage +1);
			}
		});
	}


	/**
	 * 初始化时间轴
	 */
	@SuppressWarnings("ResourceType")
	private void populateTimeLine() {
		// Expects selectedPos to be a valid index into timeLineList; the poster shows the selected
		// item's image.
		displayImage(timeLineList.get(selectedPos).psterImg, posterImage);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		LayoutInflater inflater = LayoutInflater.from(this);
		// In GMT, a millisecond offset formats as a clock time. For example, startPoint 3723000
		// gives "01:02:03". HH wraps past 24 hours.
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		scrollOffset = 0;
		itemWidth = 0;
		for (int i = 0; i < timeLineList.size(); i++) {
			View view = inflater.inflate(R.layout.item_snippet_time, null);
			ImageView leftImage = (ImageView) view.findViewById(R.id.time_icon);
			TextView startTime = (TextView) view.findViewById(R.id.time);
			Button rightBtn = (Button) view.findViewById(R.id.right_line);
			// A light theme colour gets the dark video icon, black time text and a dark right
			// line, checked per item.
			if (!TextUtils.isEmpty(colorHex) && !ScreenUtil.isDarkColor(Color.parseColor(colorHex))) {
				leftImage.setImageResource(R.drawable.ic_video_small_dark);
				startTime.setTextColor(Color.BLACK);
				rightBtn.setBackgroundColor(getResources().getColor(R.color.c_333333));
			}
			startTime.setText(timeFormat.format(timeLineList.get(i).startPoint));
			// Only the selected item shows its icon and right line; the other items have their
			// time text dimmed and both views hidden.
			if (i == selectedPos) {
				leftImage.setVisibility(View.VISIBLE);
				rightBtn.setVisibility(View.VISIBLE);
			} else {
				if (!TextUtils.isEmpty(colorHex) && !ScreenUtil.isDarkColor(Color.parseColor(colorHex))) {
					startTime.setTextColor(getResources().getColor(R.color.c_eef0f0));
				} else {
					startTime.setTextColor(Color.parseColor("#88ffffff"));
				}
				leftImage.setVisibility(View.GONE);
				rightBtn.setVisibility(View.GONE);
			}

			// measure(0, 0) uses unspecified specs, so the natural width is available before
			// layout. If each left line measures 120 px and selectedPos is 2, scrollOffset ends at
			// 360.
			if (i <= selectedPos) {
				View btn = view.findViewById(R.id.left_line);
				btn.measure(0, 0);
				itemWidth = btn.getMeasuredWidth();
				scrollOffset += itemWidth;
			}

			// The tag stores the item index. A tap rebuilds the whole strip around the new
			// selection and starts playing that item's snippet.
			view.setTag(i);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPos = (int) v.getTag();
					thumbContainer.removeAllViews();
					populateTimeLine();
					reportCurrentSnippet();
				}
			});
			thumbContainer.addView(view);
		}
		thumbContainer.requestLayout();
		// The scroll is posted 100 ms later so the new children have been laid out and the scroll
		// view knows its content width.
		Handler uiHandler = new Handler();
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				thumbScroll.scrollTo(scrollOffset, 0);
			}
		}, 100);
	}


	/**
	 * 加载下一页数据，page从1开始
	 */
	final void loadPage(int page) {
		// Requests one comment page for this item with type, contentid and a 1-based pageIndex;
		// the result arrives in pageCallback.
		SnippetListRequest cb = new SnippetListRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.SNIPPET_COMMENT_LIST, cb, false, true);
		httpRequest.addParam("type", fromType +"").addParam("contentid", contentId + "").addParam("pageIndex", String.valueOf(page));
		// The flag is set before sending, so pageCallback can tell a reload of page 1 from an
		// appended page.
		if (page == 1){
			isFirstPage = true;
		}else {
			isFirstPage = false;
		}
		getDataFromServer(httpRequest, true, false, pageCallback, "加载中....");
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.iv_title_right://分享
				dissmisPopu(v,sharePopup);
				break;
			case R.id.play_button://播放
				// Starting playback clears the detail screen's music flag, pauses the background
				// music service, swaps the poster for the video view and starts playing the
				// selected snippet.
				isSP_States = true;
				MovieDetailsActivity.isMusicPlaying = false;
				if (fromType == 3){
					HashMap<String,String> hashMap = new HashMap<>();
					hashMap.put("影片ID",basemvid);
					com.umeng.a.g.a(mContext, "Clissic_line_plaied", hashMap);
				}
				BackgroudMusicService.sendPauseCommand(this);
				playButton.setVisibility(View.GONE);
				posterImage.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				playerController.videoPlayer.onLogStart();
				reportCurrentSnippet();
				break;
			case R.id.share_action_item: //分享
				dissmisPopu(v,sharePopup);
				dissmisPopuShare(v);
				break;
			case R.id.collect_action_item://收藏
				// The collect type depends on fromType: 1 gives 4, 3 gives 8, anything else gives
				// 7. Only line mode sends an analytics event with the movie id.
				if (fromType == 1) {
					collectType = 4;
				} else if (fromType == 3) {
					collectType = 8;
					HashMap<String,String> hashMap = new HashMap<>();
					hashMap.put("影片ID",basemvid);
					com.umeng.a.g.a(mContext, "Clissic_line_collection", hashMap);
				} else {
					collectType = 7;
				}
				// A user id of "0" means no user is logged in, so the login screen opens instead
				// of sending the request.
				if (UserUtil.getUserId(FilmSnippetKnowledgeWordActivity.this).equals("0")) {
					ScreenUtil.goToLogin(this);
				}else{
					 /*收藏片段、或知识*/
					AddressUpdateResponse applyResult = new AddressUpdateResponse();
					HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.COLLECT, applyResult, false, true);
					// optype comes from isCollectOp as last set by a page load or a successful
					// request. The toast in the callback reads the same flag, so it matches the
					// operation that was sent.
					httpRequest.addParam("mvId", "" + movieId).addParam("type", "" + collectType).addParam("contentid", "" + contentId).addParam("optype", isCollectOp ? "1" : "0");
					getDataFromServer(httpRequest, true, false, new DataCallback2<AddressUpdateResponse>() {
						@Override
						public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
							if (response != null && response.success()) {
								if (isCollectOp) {
									ToastUtil.show(FilmSnippetKnowledgeWordActivity.this, "已收藏", 50);
								} else {
									ToastUtil.show(FilmSnippetKnowledgeWordActivity.this, "已取消收藏", 50);
								}
								isCollectOp = !isCollectOp;
							} else {
								ToastUtil.show(FilmSnippetKnowledgeWordActivity.this, "请求失败", 50);
							}
						}
					}, "加载中....");
				}
				// The popup closes whether or not a request was sent.
				dissmisPopu(v,sharePopup);
				break;
			case R.id.comment_entry:
				// Opens the composer, focuses the input and asks the input method to show the
				// keyboard for it.
				commentPanel.setVisibility(View.VISIBLE);
				//使EditText触发一次获取焦点事件
				commentInput.requestFocus();
				//调用系统输入法
				InputMethodManager inputManager = (InputMethodManager) commentInput.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(commentInput, 0);
				break;
			case R.id.comment_mask_layer:
				// Tapping the mask closes the composer and hides the keyboard without sending
				// anything.
				commentPanel.setVisibility(View.GONE);
				//隐藏软件板盘
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
				break;
			case R.id.comment_btn_send:
				if (UserUtil.getUserId(this).equals("0")) {
					ScreenUtil.goToLogin(this);
				}else{
					// Whitespace-only text is rejected with a prompt. Accepted text is trimmed and
					// encoded before sending, and the composer closes right away without waiting
					// for the response.
					if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
						/*提交片段评论*/
						AddressUpdateResponse applyResult = new AddressUpdateResponse();
						HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.ADD_SNIPPET_COMMENT, applyResult, false, true);
						httpRequest.addParam("type", fromType + "").addParam("mvId",movieId).addParam("contentid", contentId + "").addParam("content", StringUtil.encode(commentInput.getText().toString().trim()));
						getDataFromServer(httpRequest, true, false, snippetCallback, "加载中....");
						commentPanel.setVisibility(View.GONE);
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
					} else {
						ToastUtil.show(FilmSnippetKnowledgeWordActivity.this, "请输入内容");
					}

				}
				break;
			case R.id.tv_forbidden_inform:
				startActivity(new Intent(getApplicationContext(),FeedBackActivity.class));
				break;
		}
	}


	/**
	 * On success, shows a toast chosen by fromType, then reloads page 1 after 1500 ms so the new
	 * comment appears in the replaced list. On failure, shows a request-failed toast.
	 */
	private DataCallback2<AddressUpdateResponse> snippetCallback = new DataCallback2<AddressUpdateResponse>() {
		@Override
		public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
			if (response != null && response.success()) {
				if (fromType == 1){
					ToastUtil.show(FilmSnippetKnowledgeWordActivity.this,"发表精彩片段",50);
				}else if(fromType == 2){
					ToastUtil.show(FilmSnippetKnowledgeWordActivity.this,"发表有趣知识",50);
				} else if (fromType == 3){
					ToastUtil.show(FilmSnippetKnowledgeWordActivity.this,"发表经典台词",50);
				}
				Handler uiHandler = new Handler();
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadPage(1);
					}
				},1500);
			} else {
				ToastUtil.show(FilmSnippetKnowledgeWordActivity.this, "请求失败", 50);
			}
		}
	};


	/**
	 * A non-null response always updates pageInfo. Comments, collect state and shareContent change
	 * only when the response carries a list.
	 */
	private DataCallback2<FilmChicagoNewVo> pageCallback = new DataCallback2<FilmChicagoNewVo>() {
		@Override
		public void onInfo(DataResponse dataResponse, FilmChicagoNewVo response) {
			if (response != null) {
				pageInfo = response.page;
				if (response.list != null) {
					if(isFirstPage){
						userComments.clear();
						userComments.addAll(response.list);
						listView.onRefreshComplete();
					}else{
						userComments.addAll(response.list);
						listView.onRefreshComplete();
					}
					// The adapter is created on the first page that has a list and bound to
					// userComments; later pages only notify it.
					if(snippetAdapter == null){
						snippetAdapter = new SnippetAdapter(FilmSnippetKnowledgeWordActivity.this, userComments,colorHex);
						((ListView)listView.getRefreshableView()).setAdapter(snippetAdapter);
					}else{
						snippetAdapter.notifyDataSetChanged();
					}
					collectType = response.collectType;
					// storeStatus 1 marks the item as already collected. In that case the next collect
					// tap sends optype 0 (cancel); otherwise it sends 1 (collect). This flag is
					// refreshed when a comment page arrives and after each successful collect request.
					isCollectOp = response.storeStatus != 1;
					// Only snippet mode relabels the popup's collect row; line mode shows the
					// collect state through the title-right icon, with the icon variant chosen by
					// theme lightness; knowledge mode shows neither.
					if (response.storeStatus == 1) {
						if (fromType == 1){
							collectButtonText.setText("取消收藏");
						}else if (fromType == 3){
							if (!TextUtils.isEmpty(colorHex) && !ScreenUtil.isDarkColor(Color.parseColor(colorHex))) {
								iv_title_right.setImageResource(R.drawable.collect_cancel_751);
							} else {
								iv_title_right.setImageResource(R.drawable.collect_cancel_594);
							}
						}
					}else {
						if (fromType == 1){
							collectButtonText.setText("收藏");
						}else if (fromType == 3){
							if (!TextUtils.isEmpty(colorHex) && !ScreenUtil.isDarkColor(Color.parseColor(colorHex))) {
								iv_title_right.setImageResource(R.drawable.collect_click_751);
							} else {
								iv_title_right.setImageResource(R.drawable.collect_click_594);
							}
						}
					}
					shareContent = response.packageId;
				}
			}
		}
	};

	/**
	 * Stores whatever timeline list it receives in timeLines.
	 */
	private DataCallback2<List<TimeLinesvo>> timeLineCallback = new DataCallback2<List<TimeLinesvo>>() {
		@Override
		public void onInfo(DataResponse dataResponse, List<TimeLinesvo> response) {
			timeLines = response;
		}
	};

	@Override
	public void shareEvent(int status, View view) {
		int pos = selectedPos;
		if (pos < 0) {
			pos = selectedPos;
		}
		String lineTextDescription = null;
		String lineBatchCode = null;
		// Each mode has its own batch code. In line mode the share text is cnLine followed by
		// enLine; for example, cnLine "A" and enLine "B" give "AB", and if only one is present it
		// is used alone.
		switch (fromType) {
			case 1:
				lineBatchCode = "D2";
				break;
			case 2:
				lineBatchCode = "D3";
				break;
			case 3:
				MovieDetailNewVo.ActorlinesItem actorLine = actorLineList.get(pos);
				if (actorLine != null) {
					if (!TextUtils.isEmpty(actorLine.cnLine)) {
						lineTextDescription = actorLine.cnLine;
					}
					if (!TextUtils.isEmpty(actorLine.enLine)) {
						lineTextDescription = lineTextDescription == null ? actorLine.enLine : lineTextDescription + actorLine.enLine;
					}
				}
				lineBatchCode = "E2";
				break;
		}
		// Sharing does nothing until a page response has supplied the packageId.
		if (shareContent != null) {
			// Status 0 first sets the share manager's Weibo share API before handing off to
			// shareSnippetWithType.
			if (status == 0) {
				ShareManager shareMgr = ShareManager.getInstance(FilmSnippetKnowledgeWordActivity.this);
				shareMgr.setWeiboShareApi(WeiboShareSDK.createWeiboAPI(FilmSnippetKnowledgeWordActivity.this, "YOUR_WEIBO_APP_KEY"));
			}
			shareSnippetWithType(lineBatchCode, shareContent, contentId + "", chineseTitle, status, lineTextDescription, movieId, "");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty box restores the themed send button, when the screen has a theme colour.
		if (TextUtils.isEmpty(s)) {
			sendButton.setTextColor(Color.WHITE);
			if (!TextUtils.isEmpty(colorHex)) {
				sendButton.setBackgroundDrawable(ScreenUtil.createButtonBackground(Color.parseColor(colorHex)));
			}
		} else {
			// At six or more lines, this branch writes the input's current height into its layout
			// params. Below six lines, the height goes back to WRAP_CONTENT, so the box grows with
			// its text.
			if (commentInput.getLineCount() >= 6) {
				//获得输入框的高度
				int hightRegion = commentInput.getHeight();
				//获得EditText的LayoutParams
				inputLayoutParams = commentInput.getLayoutParams();
				//设置高度
				inputLayoutParams.height = hightRegion;
			} else {
				ViewGroup.LayoutParams layoutParams = commentInput.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				commentInput.setLayoutParams(layoutParams);
			}
			// Any non-empty text switches the send button to the red circle background, replacing
			// the theme colour.
			sendButton.setTextColor(Color.WHITE);
			sendButton.setBackgroundResource(R.drawable.background_default_red_circle);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private LinearLayout inputLayout;

	/**
	 * Seeks to the selected item's startPoint and plays its id. Snippet and knowledge modes read
	 * highlightList, and line mode reads actorLineList, at the same index as the strip.
	 */
	final void reportCurrentSnippet() {
		int pos = selectedPos;
		switch (fromType) {
			case 1:
				MovieDetailNewVo.HighlightItem highLights = highlightList.get(pos);
				playerController.startPosition =highLights.startPoint;
				playerController.playSnippet(highLights.id + "");
				break;
			case 2:
				MovieDetailNewVo.HighlightItem knowledges = highlightList.get(pos);
				playerController.startPosition =knowledges.startPoint;
				playerController.playSnippet(knowledges.id + "");
				break;
			case 3:
				MovieDetailNewVo.ActorlinesItem actorLine = actorLineList.get(pos);
				playerController.startPosition = actorLine.startPoint;
				playerController.playSnippet(actorLine.id + "");
				break;
		}
	}

}
