/*
 * Shows a three-page swipeable intro with a row of dot indicators, and switches to the main screen
 * when a login-success broadcast arrives. processLogic inflates the pages, hands them to
 * GuidePagerAdapter, registers this activity as the page listener and then calls initDots. From
 * then on, onPageSelected keeps the dot of the current page disabled and all other dots enabled.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	
	private ViewPager viewPager;
	private List<View> pages;
	private GuidePagerAdapter pagerAdapter;
	private ImageView[] dots;
	private int currentPage;
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuideActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuideActivity");
		MobclickAgent.onPause(this);
	}
	/**
	 * The R.id.ll row must have at least as many ImageView children as there are pages; the first
	 * page starts selected by disabling its dot.
	 */
	private void initDots() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
		dots = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) linearLayout.getChildAt(i);
			dots[i].setEnabled(true);
		}
		currentPage = 0;
		dots[currentPage].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Ignores out-of-range positions and reselection; moving from page 0 to page 2 disables
		// dot 2, re-enables dot 0 and stores 2.
		if (position < 0 || position > pages.size() - 1 || currentPage == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);
		currentPage = position;
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.guide);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		filter.addAction("com.torravik.movie.all.loginsucc");
		registerReceiver(mReceiver, filter);

		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		// Insertion order is display order: guide1, guide3, guide2.
		pages.add(inflater.inflate(R.layout.guide1, null));
		pages.add(inflater.inflate(R.layout.guide3, null));
		pages.add(inflater.inflate(R.layout.guide2, null));

		pagerAdapter = new GuidePagerAdapter(pages, this);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// Must run after pages is filled, since the dot array is sized from it.
		initDots();
	}

	@Override
	protected void onBroastReceived(Intent intent) {
		// Opens SecondActivity2 on login success and finishes this screen unless it is already
		// finishing.
		if (intent.getAction().equals("com.torravik.movie.all.loginsucc")) {
			Intent intent2 = new Intent(this, SecondActivity2.class);
			this.startActivity(intent2);
			if (!this.isFinishing()) {
				this.finish();
			}
		}
	}
}
