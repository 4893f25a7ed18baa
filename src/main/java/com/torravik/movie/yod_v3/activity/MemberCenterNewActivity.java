package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.fragment.MemberListFragment;
import com.torravik.movie.yod_v3.util.RefreshableFragment;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.widget.MyViewPager;

/**
 * Member center with two tabs over a two-page MyViewPager. It is opened with an optional "isFrom"
 * source and a "pageIndex" to jump to. On a new intent it jumps to the requested page, then
 * finishes if a source was given, or otherwise refreshes both pages. dispatchTouchEvent swallows
 * presses in the right-hand area below a top margin unless touchLocked is set.
 */
public class MemberCenterNewActivity extends PreprocessActivity implements
		View.OnClickListener {

	RadioButton firstTab, secondTab; // 两个tab
	public MyViewPager viewPager;// viewpager
	public MemberNewPagerAdapter pagerAdapter;// viewpager适配器
	public ImageView backButton;// 返回按钮
	private MyBackView backView;
	private TextView titleText;// 标题文字

	/**
	 * Static and shared across instances. loadViewLayout sets it from "isFrom", and -1 means no
	 * source.
	 */
	public static int fromSource = -1;
	public static boolean pendingRefresh;
	/** 会员到期提醒弹出后再买为"续费"（PayActivity 记录事件时读，支付成功后置 true） */
	public static boolean isDialogOnshowForOutDate;
	/**
	 * When true, dispatchTouchEvent no longer swallows presses in the guarded region.
	 */
	public boolean touchLocked = false;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_member_center_new);
		fromSource = getIntent().getIntExtra("isFrom", -1);
	}

	@Override
	protected void findViewById() {
		firstTab = (RadioButton) findViewById(R.id.new_member_tab1);
		secondTab = (RadioButton) findViewById(R.id.new_member_tab2);
		backButton = (ImageView) findViewById(R.id.title_rl_back_btn);
		backView = (MyBackView) findViewById(R.id.back_view);
		viewPager = (MyViewPager) findViewById(R.id.member_new_viewpager);
		titleText = (TextView) findViewById(R.id.tv_title);
	}

	/**
	 * 未锁定时拦截落在右下区域的按下事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are compared with both dimensions, and both must be strictly
			// greater. With a 300 px margin and a 200 px top, a press at (350, 250) returns true
			// and the gesture never reaches the views. Other actions always go to super.
			int x = (int) ev.getRawX();
			int y = (int) ev.getRawY();
			if (!touchLocked
					&& x > (int) getResources().getDimension(R.dimen.layout_margin_menu)
					&& y > (int) getResources().getDimension(
							R.dimen.back_top_margin_height)) {
				return true;
			} else {
				return super.dispatchTouchEvent(ev);
			}
		default:
			return super.dispatchTouchEvent(ev);
		}

	}

	@Override
	protected void setListener() {

		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		firstTab.setChecked(true);
		tv_reload.setOnClickListener(new ReloadClickListener2(this));

	}

	@Override
	protected void processLogic() {
		super.processLogic();

		// A limit of 2 keeps both pages alive, so getItem in onNewIntent refers to pages that are
		// in use.
		viewPager.setOffscreenPageLimit(2);
		pagerAdapter = new MemberNewPagerAdapter(this,
				getSupportFragmentManager());

		viewPager.setOnPageChangeListener(new MemberNewPageChangeListener(this));
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.addFragment(0);
		pagerAdapter.addFragment(1);

		viewPager.setCurrentItem(0);
		checkCharge();
	}

	private void checkCharge() {
		// Only indexes above 0 move the pager; a missing extra (-1) or 0 leaves the page 0 that
		// processLogic already selected.
		int pageIndex = getIntent().getIntExtra("pageIndex", -1);
		if (pageIndex > 0) {
			setPage(pageIndex);
		}

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so that checkCharge reads "pageIndex" from the new intent, not the
		// one that started the activity.
		setIntent(intent);
		checkCharge();
		// The casts require the adapter to return a RefreshableFragment at index 1 and a
		// MemberListFragment at index 0; any other type throws ClassCastException.
		if (fromSource != -1) {
			finish();
		} else {
			((RefreshableFragment) pagerAdapter.getItem(1)).refresh();
			((MemberListFragment) pagerAdapter.getItem(0)).reload();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.new_member_tab1:
			setPage(0);
			break;
		case R.id.new_member_tab2:
			setPage(1);
			break;

		case R.id.title_rl_back_btn:
		case R.id.back_view:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Changes only the pager page; the RadioButton checked state is not touched here.
	 */
	public final void setPage(int index) {
		viewPager.setCurrentItem(index);

	}
}
