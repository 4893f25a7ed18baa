/*
 * Pages through classic-line cards in a ViewPager and offers a popup menu for the line on the
 * current page. The menu can share the line, toggle its stored state on the server, use it as a
 * signature, or use its background. processLogic builds the popup and attaches the pager adapter.
 * It then fills the adapter either from a list of lines plus a start position or from a single
 * line, depending on the isFromList extra. The starting line's store status is kept in storeStatus
 * and shown through updateStatus. The store, signature and background actions send a user whose ID
 * is "0" to login instead of acting.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.ClassicLinePagerAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.fragment.ClassicLineFragment;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.ClassicLinesVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 经典台词详情页面
 */
public class ClassicLineDetailActivity extends BaseActivity implements View.OnClickListener {

	ViewPager viewPager;

	ClassicLinePagerAdapter pagerAdapter;

	PopupWindow popupWindow;

	private RelativeLayout shareLayout, cancelLayout, signLayout, backgroundLayout, storeLayout;
	
	
	/**
	 * fromList decides whether shareEvent reads the line from the current pager fragment or from
	 * singleVo.
	 */
	boolean fromList, isInitialized;

	ArrayList<ClassicLinesVo> classicLines;

	/**
	 * Text form of the starting line's store status; when it is "0" the store request sends optype
	 * 1, and any other value sends optype 0.
	 */
	String storeStatus;

	private RelativeLayout popupParent;
	int currentPosition;

	TextView statusText;

	private ClassicLinesVo singleVo;

	/**
	 * 从列表进入卡片详情页时，设置ViewPager初始位置
	 * */
	private int startPosition;

	int selectClassId;

	boolean fromCenter = false;

	private int screenHeight;
	private ViewGroup.LayoutParams layoutParams;

	@Override
	public void onClick(View v) {
		// A new Bundle is created on every click, but only the signature branch puts anything into
		// it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {

		case R.id.ib_card_back:
			this.finish();
			break;
		case R.id.rl_popup_share:
			// Closes the menu first, then opens the share panel anchored on the page's root
			// layout.
			dissmisPopu(popupParent, popupWindow);
			dissmisPopuShare(popupParent);
			break;

		case 2131297329:
			dissmisPopu(popupParent, popupWindow);
			break;
		case R.id.rl_popup_delete:

			LogUtil.log(YOD_TAG, "state   :" + storeStatus);
			// A user ID of "0" means no user is logged in, so this branch opens login and sends no
			// request.
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
			} else {

				AddressUpdateResponse res = new AddressUpdateResponse();
				HttpRequest request = new HttpRequestImpl(this, ApiUrls.storeUrl, res, false, true);
				// mvId and contentid are taken from the line on the current pager page, and type
				// is always 5. optype reverses the stored state: storeStatus "0" sends 1, and "1"
				// sends 0.
				request.addParam("mvId", "" + ((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().mvId)
						.addParam("type", "5").addParam("contentid", "" + ((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().id)
						.addParam("optype", "0".equals(storeStatus) ? "1" : "0");

				// The server reply is handled by DetailRequestCallback, which receives this
				// activity; this branch does not change storeStatus itself.
				DetailRequestCallback cb = new DetailRequestCallback(this);
				getDataFromServer(request, true, false, cb, "");

				dissmisPopu(v, popupWindow);
			}
			break;
		case R.id.rl_popup_signature:

			// The event is logged with the line's mvLinesId before the login check, so it is
			// recorded even when the user is then sent to login.
			final int currentID = ((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().mvLinesId;
			Map<String, String> map = new HashMap<String, String>();
			map.put("contentId", String.valueOf(currentID));
			EventTracker.onEvent(this, "", map);

			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
			} else {

				// A line with no Chinese text cannot be used as a signature. Otherwise, the
				// Chinese and English texts are joined with no separator and passed to
				// PersonInfoEditActivity, together with PERSONINFO set to 109.
				if (TextUtils.isEmpty(((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().cnLine)) {
					ToastUtil.show(getApplicationContext(), "");
				} else {
					Intent intent = new Intent(this, PersonInfoEditActivity.class);
					bundle.putInt("PERSONINFO", 109);
					bundle.putString("", ((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().cnLine + ((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().enLine);
					intent.putExtras(bundle);
					startActivity(intent);
					dissmisPopu(v, popupWindow);
				}
			}
			break;

		case R.id.rl_popup_background:
			if (UserUtil.getUserId(this).equals("0")) {
				ScreenUtil.toLogin(this);
			} else {
				// Requires the current line's theme background image path. PhotoClipAty receives
				// that path under the key path, with from set to 3.
				if (TextUtils.isEmpty(((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().theme.backgroundImage)) {
					ToastUtil.show(getApplicationContext(), "");
				} else {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), PhotoClipAty.class);
					intent.putExtra("from", "3"); // 传递来源
					intent.putExtra("", "paper"); // 传递对应的类型
					intent.putExtra("path", ((ClassicLineFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getData().theme.backgroundImage);
					this.startActivity(intent);
					dissmisPopu(v, popupWindow);
				}
			}
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("ClassicLineCard3Activity");
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("ClassicLineCard3Activity");
		com.umeng.a.g.a(this);
	}

	@Override
	protected void loadViewLayout() {
		
		setContentView(R.layout.yod_v3_classic_line_detail);
		layoutParams = null;
	}

	@Override
	protected void findViewById() {

		viewPager = (ViewPager) findViewById(R.id.vp_classic_line_detail);

		popupParent = (RelativeLayout) findViewById(R.id.rl_classic_line_detail);
	}

	@Override
	protected void setListener() {
		UserUtil.init();
		// Reads select_classid from the stored user data, using -1 when it is missing; the cast
		// requires that an Integer comes back.
		selectClassId = (Integer) UserUtil.get(this.getApplicationContext(), "select_classid", -1);
		iv_title_right.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {

		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setImageResource(R.drawable.yod_share_selector_3);

		screenHeight = ScreenUtil.getWindowHeight(this);

		View popView = LayoutInflater.from(this).inflate(R.layout.yod_v3_popup, null, true);
		popView.findViewById(2131296916);
		// Full width and wrap-content height. Because the window is touchable outside and has a
		// non-null background, an outside touch dismisses it. Because it is focusable, it also
		// takes key events such as back.
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new DetailPopupDismissListener(this));

		shareLayout = (RelativeLayout) popView.findViewById(R.id.rl_popup_share);
		shareLayout.setOnClickListener(this);

		cancelLayout = (RelativeLayout) popView.findViewById(R.id.rl_popup_delete);
		cancelLayout.setOnClickListener(this);

		signLayout = (RelativeLayout) popView.findViewById(R.id.rl_popup_signature);
		signLayout.setOnClickListener(this);

		backgroundLayout = (RelativeLayout) popView.findViewById(R.id.rl_popup_background);
		backgroundLayout.setOnClickListener(this);

		statusText = (TextView) popView.findViewById(R.id.tv_popup_delete);

		storeLayout = (RelativeLayout) popView.findViewById(R.id.rl_popup_cancel);
		// The cancel row gets its own listener class instead of this activity's onClick.
		storeLayout.setOnClickListener(new DetailPopupClickListener(this));

		setPopuShare();

		pagerAdapter = new ClassicLinePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		Intent intent = getIntent();
		if (intent != null) {

			fromList = intent.getBooleanExtra("isFromList", false);

			if (fromList) { // 列表进入
				classicLines = intent.getParcelableArrayListExtra("");
				if (classicLines != null && classicLines.size() > 0) {
					pagerAdapter.setData(classicLines);
				}
				// cur_pos defaults to 0. It sets both the first page shown and the index used
				// below to read the starting line's store status.
				startPosition = intent.getIntExtra("cur_pos", 0);
				currentPosition = startPosition;
				fromCenter = intent.getBooleanExtra("isFromCenter", false);

				viewPager.setCurrentItem(startPosition);
			} else {
				singleVo = intent.getParcelableExtra("");
				if (singleVo != null) {
					pagerAdapter.setSingleData(singleVo);
				}
			}
		}

		// Store status is read from the starting line only. For example, a list opened with
		// cur_pos 2 reads classicLines.get(2); a single-line entry reads singleVo instead.
		if (classicLines != null) {
			updateStatus("" + classicLines.get(startPosition).storeStatus);
			storeStatus = "" + classicLines.get(startPosition).storeStatus;
		} else if (singleVo != null) {
			updateStatus("" + singleVo.storeStatus);
			storeStatus = "" + singleVo.storeStatus;
		}

		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));

	}

	/**
	 * Compares against "0", the same value that the store request tests when it chooses optype.
	 */
	final void updateStatus(String sta) {
		if (sta.equals("0")) {
			statusText.setText("");
		} else {
			statusText.setText("");
		}
	}

	@Override
	public void shareEvent(int shareId, View v) {
		
		int currentIndex = viewPager.getCurrentItem();
		// The range check means an empty adapter, or a page index outside the adapter, shares
		// nothing.
		if (currentIndex >= 0 && currentIndex < pagerAdapter.getCount()) {

			ClassicLinesVo vo ;
			if(fromList){
				vo = ((ClassicLineFragment) pagerAdapter.getItem(currentIndex)).getData();
			}else{
				vo = singleVo;
			}
			
			// For share channel 0, a Weibo API object is first registered with ShareManager before
			// the common share call.
			if (shareId == 0) {
				ShareManager.getInstance(this).setWeiboShareAPI(WeiboShareSDK.createWeiboAPI(this, ""));
			}

			// Passes the line's package ID, ID, title, both texts joined by a space, movie ID and
			// line ID, each converted to a string.
			shareSnippetWithType("", "" + vo.packageId, "" + vo.id, vo.cnTitle, shareId, vo.cnLine + " " + vo.enLine, "" + vo.mvId, "" + vo.mvLinesId);
		}
	}

}
