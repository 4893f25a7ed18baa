/*
 * Member center with three RadioButton tabs over a three-page MyViewPager. A click on a tab moves
 * the pager to the matching page, and pages come from MemberPagerAdapter. finishReceiver is
 * created as a field initializer, so it exists before loadViewLayout registers it for
 * "com.finish". onDestroy unregisters it again.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RadioButton;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.widget.MyViewPager;

/**
 *  会员中心 
 */
public class MemberCenterActivity extends PreprocessActivity implements View.OnClickListener{

	
	
	RadioButton firstTab, secondTab, thirdTab; //三个tab
	
	public MyViewPager viewPager;//viewpager
	public MemberPagerAdapter pagerAdapter;//viewpager适配器

	/**
	 * Set to 0 in processLogic; nothing else in this class reads it.
	 */
	int currentIndex;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_member_center);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.finish");
		registerReceiver(finishReceiver, filter);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// umeng 统计
		com.umeng.a.g.a("MemberCenterActivity");
		com.umeng.a.g.b(this);
		
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("MemberCenterActivity");
		com.umeng.a.g.a(this);
	}

	@Override
	protected void findViewById() {
		super.processLogic();
		firstTab = (RadioButton) findViewById(R.id.member_tab1);
		secondTab = (RadioButton) findViewById(R.id.member_tab2);
		thirdTab = (RadioButton) findViewById(R.id.member_tab3);
		
		viewPager = (MyViewPager) findViewById(R.id.member_viewpager);
			
	}

	@Override
	protected void setListener() {
	
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		
		firstTab.setChecked(true);
		
		findViewById(R.id.title_rl_back_btn).setOnClickListener(
				new FinishClickListener(this));
		

	}

	@Override
	protected void processLogic() {
		currentIndex = 0;
		// A limit of 3 keeps all three pages alive when the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new MemberPagerAdapter(this,
				getSupportFragmentManager());

		viewPager
				.setOnPageChangeListener(new MemberPageChangeListener(this));
		viewPager.setAdapter(pagerAdapter);
		// Pages are added after setAdapter, in order, so page indexes 0–2 match the tab indexes
		// used in onClick.
		pagerAdapter.addFragment(0);
		pagerAdapter.addFragment(1);
		pagerAdapter.addFragment(2);
		
		viewPager.setCurrentItem(0);
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.member_tab1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.member_tab2:
			viewPager.setCurrentItem(1);
			break;
			
		case R.id.member_tab3:
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Empty and without a super call, so a new intent neither replaces getIntent() nor changes the
	 * pages.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
	}
	
	private BroadcastReceiver finishReceiver = new FinishBroadcastReceiver(MemberCenterActivity.this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
}
