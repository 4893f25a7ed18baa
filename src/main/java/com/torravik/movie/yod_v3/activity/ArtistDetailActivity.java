/*
 * Shows an artist's profile. It requests artist detail from ARTIST_DETAIL using the person code
 * from the launching intent and passes detailCallback with that request. Static helpers take the
 * activity as an argument so outside code can apply the theme color, set the loaded flag and
 * switch the no-network view. showDetail fills the header text, background image, photo strip and
 * MV grid, and showError shows an error page with an optional MV grid. A share popup built in
 * processLogic offers collecting, which needs a logged-in user and loaded data, and sharing; when
 * opened with PLAYERUI, back returns whether the collect label changed.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.ImageListAdapter;
import com.torravik.movie.yod_v3.adapter.MvGridAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.ArtistDetailParser;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.HorizontalListView;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.view.MyGridView;
import com.torravik.movie.yod_v3.view.ScrollViewExtend;
import com.torravik.movie.yod_v3.vo.ArtistDetailVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.WeeklyMvDetailVo.CommonHolistIM;

import java.util.List;

/**
 * 明星详情
 *
 */
public class ArtistDetailActivity extends BaseMusicActivity implements
		View.OnClickListener {
	protected static final String TAG = null;
	private TextView cnNameText;
	private TextView enNameText;
	private TextView birthTimeText;
	private TextView birthAddressText;
	private TextView descriptionText;
	private TextView subtitleText;
	public HorizontalListView imageList;
	private ImageListAdapter imageAdapter;
	private TextView mvCountText;
	private MyGridView mvGrid;
	MvGridAdapter mvAdapter;
	private RelativeLayout tintLayout;
	View themeBackgroundView;
	private ImageView backgroundImage;
	RelativeLayout headerLayout;
	private RelativeLayout imageContainer;
	private ScrollViewExtend scrollView;
	LinearLayout errorLayout;
	private TextView errorText;
	private MyGridView errorGrid;
	PopupWindow popupWindow;
	private RelativeLayout popupDismissRow, popupHiddenRowOne,
			popupHiddenRowTwo, popupShareRow, collectRow;
	TextView collectText;
	private MyBackView backView;
	String initialCollectText;
	ArtistDetailVo artistDetailVo;
	ArtistDetailVo artistDetail;
	private String personCode;
	/**
	 * Set only through markDataLoaded; onClick refuses the collect action until it is true.
	 */
	boolean dataLoaded = false;
	boolean fromPlayer;
	String mainColor;

	/**
	 * Passed with every artist detail request, so the parsed ArtistDetailVo arrives through it.
	 */
	private DataCallback2<ArtistDetailVo> detailCallback = new ArtistDetailLoadCallback(
			this);

	/** 根据主题色设置头部渐变、背景色及标题颜色 */
	static void applyTheme(ArtistDetailActivity activity, ArtistDetailVo vo) {
		// Theming happens only when the theme carries a main color; otherwise the header keeps the
		// look its layout defines.
		if (!vo.theme.mainColor.equals("")) {
			activity.mainColor = vo.theme.mainColor;
			String colorHex = activity.mainColor.replace("#", "");
			int parsedColor = Integer.parseInt(colorHex, 16);
			// The gradient runs from the main color with its alpha cleared to the same color fully
			// opaque, so the shadow view fades in from the top; for "#FF8800" the two ends are
			// 0x00FF8800 and 0xFFFF8800.
			int[] colors = { Integer.parseInt(colorHex, 16) & 0xffffff,
					parsedColor | 0xff000000 };
			GradientDrawable drawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, colors);
			activity.themeBackgroundView.setBackgroundDrawable(drawable);
			activity.headerLayout.setBackgroundColor(Color
					.parseColor(vo.theme.mainColor));
			// The tint is derived by ScreenUtil from the opaque main color and applied to the
			// outer layout, and the title text is set to white over the colored header.
			int tintColor = ScreenUtil.computeTintColor(Color
					.parseColor(vo.theme.mainColor) | 0xff000000);
			ScreenUtil.applyTintColor(activity.tintLayout, tintColor);
			activity.tv_title.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Flags that detail data has arrived, which unlocks the collect action in onClick; it always
	 * returns true.
	 */
	static boolean markDataLoaded(ArtistDetailActivity activity) {
		activity.dataLoaded = true;
		return true;
	}

	/**
	 * Hides the no-network view and brings back the title and share icon; showNoNetView below does
	 * the exact reverse.
	 */
	static void hideNoNetView(ArtistDetailActivity activity) {
		activity.v_no_net.setVisibility(View.GONE);
		activity.tv_title.setVisibility(View.VISIBLE);
		activity.iv_title_right.setVisibility(View.VISIBLE);
	}

	static void showNoNetView(ArtistDetailActivity activity) {
		activity.v_no_net.setVisibility(View.VISIBLE);
		activity.tv_title.setVisibility(View.GONE);
		activity.iv_title_right.setVisibility(View.GONE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_detail);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ArtistDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ArtistDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		tintLayout = (RelativeLayout) findViewById(R.id.rl_artist_main);
		themeBackgroundView = findViewById(R.id.v_artist_black_shadow);
		cnNameText = (TextView) findViewById(R.id.tv_artist_cnname);
		backgroundImage = (ImageView) findViewById(R.id.iv_artist_main);
		enNameText = (TextView) findViewById(R.id.tv_artist_enname);
		birthTimeText = (TextView) findViewById(R.id.tv_artist_birthtime);
		birthAddressText = (TextView) findViewById(R.id.tv_artist_birthaddress);
		descriptionText = (TextView) findViewById(R.id.tv_artist_description);
		subtitleText = (TextView) findViewById(R.id.header);
		imageContainer = (RelativeLayout) findViewById(R.id.iv_artist_main_container);
		headerLayout = (RelativeLayout) findViewById(R.id.rl_artist_info_header);
		imageList = (HorizontalListView) findViewById(R.id.detail_list);
		imageList.setEdgeMargin(3);
		mvCountText = (TextView) findViewById(R.id.mvhead);
		mvGrid = (MyGridView) findViewById(R.id.detail_list2);
		scrollView = (ScrollViewExtend) findViewById(R.id.detail_scroll);
		// Keeps the nested grid from taking focus, which inside the scroll view would otherwise
		// scroll the page down to the grid.
		mvGrid.setFocusable(false);
		mvGrid.setFocusableInTouchMode(false);
		int screenWidth = ScreenUtil.getScreenWidth(this);
		ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
		layoutParams.width = screenWidth;
		// The header image spans the screen width and is 10% taller than wide, e.g. 1080 px wide
		// gives 1188 px; the container gets the same height so it wraps the image exactly.
		layoutParams.height = (int) (screenWidth * 1.1);
		imageContainer.getLayoutParams().height = layoutParams.height;
		errorLayout = (LinearLayout) findViewById(R.id.ll_error_page);
		errorGrid = (MyGridView) findViewById(R.id.error_grid);
		errorText = (TextView) findViewById(R.id.error_text);
		// The inherited loading view is only adjusted when it is present.
		if (mlv_mini_loading != null)
			mlv_mini_loading.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	protected final void showDetail(ArtistDetailVo detailVo) {
		// Fills every profile section from one detail object; the photo and MV adapters are
		// recreated on each call, so calling it again replaces the old lists.
		cnNameText.setText(detailVo.cnname);
		cnNameText.setVisibility(View.VISIBLE);
		enNameText.setText(detailVo.enname);
		enNameText.setVisibility(View.VISIBLE);
		// Appending "" turns the birth fields into text whatever their type.
		birthTimeText.setText(detailVo.birthtime + "");
		birthAddressText.setVisibility(View.VISIBLE);
		birthAddressText.setText(detailVo.birthaddress + "");
		birthTimeText.setVisibility(View.VISIBLE);
		displayImage(detailVo.theme.backgroundImage, backgroundImage);
		descriptionText.setText(detailVo.description);
		List<CommonHolistIM> imgdata = detailVo.imgdata;
		imageAdapter = new ImageListAdapter(this, imgdata, 1);
		imageList.setAdapter(imageAdapter);
		List mvdata = detailVo.mvdata;
		// The count label shows the size of mvdata, e.g. "12" for twelve videos.
		mvCountText.setText(mvdata.size() + "");
		mvAdapter = new MvGridAdapter(mvdata, this, 1);
		mvGrid.setAdapter(mvAdapter);
	}

	@Override
	protected void setListener() {
		tv_title.setText("");
		// Reload, share icon, photo strip, MV grid and error grid each get their own listener
		// object built around this activity.
		tv_reload.setOnClickListener(new ReloadClickListener5(this));
		iv_title_right.setImageResource(R.drawable.ic_actionbar_share);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setOnClickListener(new TitleRightClickListener3(this));
		imageList.setOnItemClickListener(new HListItemListener(this));
		mvGrid.setOnItemClickListener(new MvItemClickListener(this));
		errorGrid.setOnItemClickListener(new ErrorItemClickListener(this));
	}

	@Override
	protected void processLogic() {
		View popuView = LayoutInflater.from(this).inflate(
				R.layout.share_layout, null, true);
		popupWindow = new PopupWindow(popuView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside touches enabled, tapping outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener4(this));
		popupDismissRow = (RelativeLayout) popuView
				.findViewById(R.id.popu_dismiss_row);
		// The dismiss and collect rows are routed to this activity's onClick; the share row gets
		// its own listener below.
		popupDismissRow.setOnClickListener(this);
		TextView dismisText = (TextView) popuView
				.findViewById(R.id.popu_close_text);
		dismisText.setText("");
		collectRow = (RelativeLayout) popuView
				.findViewById(R.id.popu_address_update_row);
		collectRow.setOnClickListener(this);
		collectText = (TextView) popuView.findViewById(R.id.add_favor_text);
		collectText.setText("");
		popupHiddenRowOne = (RelativeLayout) popuView
				.findViewById(R.id.popu_address_delete_row);
		// Two rows of the popup layout do not apply to an artist and are hidden.
		popupHiddenRowOne.setVisibility(View.GONE);
		popupHiddenRowTwo = (RelativeLayout) popuView
				.findViewById(R.id.popu_address_row);
		popupHiddenRowTwo.setVisibility(View.GONE);
		popupShareRow = (RelativeLayout) popuView.findViewById(R.id.popu_share);
		popupShareRow.setOnClickListener(new PopupShareClickListener(this));
		setPopuShare();
		// The person code must be read before requestArtistDetail, which sends it.
		personCode = getIntent().getStringExtra("person_code");
		fromPlayer = getIntent().getBooleanExtra("PLAYERUI", false);
		requestArtistDetail();
		// Snapshot of the collect label, compared in onKeyDown to tell whether the collect state
		// was changed on this screen.
		initialCollectText = collectText.getText().toString().trim();
		backView = (MyBackView) findViewById(R.id.iv);
		backView.setOnClickListener(new BackClickListener5(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a screen launched with PLAYERUI reports a result on back; the flag is true when the
		// collect text differs from the snapshot taken in processLogic.
		if (keyCode == KeyEvent.KEYCODE_BACK && fromPlayer) {
			boolean artistCollect = !collectText.getText().toString()
					.equals(initialCollectText);
			setResult(RESULT_OK, new Intent().putExtra("ActoirColect",
					artistCollect));
			finish();
		}
		// Still passes the key to BaseMusicActivity, which records the back press so the following
		// pause leaves music playing.
		return super.onKeyDown(keyCode, event);
	}

	final void requestArtistDetail() {
		HttpRequest r = new HttpRequestImpl(this, ApiUrls.ARTIST_DETAIL,
				new ArtistDetailParser(), false, true);
		// A missing person code is sent as an empty parameter rather than null.
		r.addParam("personcode", personCode == null ? "" : personCode);
		getDataFromServer(r, true, false, detailCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes both the action popup and the share popup.
		case R.id.popu_dismiss_row:
			dissmisPopu(v, popupWindow);
			dissmisPopuShare(v);
			break;
		case R.id.popu_address_update_row:
			// A user id of "0" is treated as logged out, so the login screen opens instead.
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
			} else {
				// Before markDataLoaded has run, a wait message is shown and the early break
				// leaves the popup open.
				if (!dataLoaded) {
					ToastUtil.show(this, "数据未加载完成，请稍后再试", new int[] {
							1000 });
					break;
				} else {
					AddressUpdateResponse array = new AddressUpdateResponse();
					HttpRequest r = new HttpRequestImpl(this, ApiUrls.COLLECT,
							array, false, true);
					// Sends the collect request for this artist: optype is "1" when collected is
					// true and "0" otherwise, and the reply goes to CollectResponseCallback.
					r.addParam("", "").addParam("type", "1")
							.addParam("contentid", artistDetailVo.id + "")
							.addParam("optype", collected ? "1" : "0");
					getDataFromServer(r, false, false,
							new CollectResponseCallback(this), "");
				}
			}
			dissmisPopu(v, popupWindow);
			break;
		}
	}

	/**
	 * Collect state that picks optype in onClick; it starts false.
	 */
	Boolean collected = false;

	protected final void showError(ArtistDetailVo.Error data) {
		errorLayout.setVisibility(View.VISIBLE);
		// The layout's own message stays unless the error carries its text.
		if (!TextUtils.isEmpty(data.error)) {
			errorText.setText(data.error);
		}
		// With no suggested videos the error grid is left as it is; otherwise mvAdapter is reused
		// for the suggestion list.
		if (data.list == null || data.list.size() == 0) {
			return;
		}
		mvAdapter = new MvGridAdapter(data.list, this, 1);
		errorGrid.setAdapter(mvAdapter);
	}

	@Override
	public void shareEvent(int way, View view) {
		// Sharing needs the artist detail and its cnname; without them the call does nothing.
		if (artistDetail == null || TextUtils.isEmpty(artistDetail.cnname)) {
			return;
		}
		// Share way 0 first installs a Weibo API on the shared ShareManager before the common
		// share call.
		if (way == 0) {
			ShareManager.getInstance(this).setWeiboShareApi(
					WeiboShareSDK.createWeiboAPI(this, ""));
		}
		shareSnippetWithType("", artistDetail.personCode + "", null,
				artistDetail.cnname, way, null, artistDetail.id + "", "");
	}
}
