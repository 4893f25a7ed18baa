/*
 * Holds the history page fragments in the order loadPage adds them; getItem(i) returns the i-th
 * fragment added. Callers must add page 0 before page 1 so that pager positions match page
 * numbers.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torravik.movie.yod_v3.vo.SeeHistoryVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录的两页：0 影片（history.movie），1 其他（history.others）。
 */
class HistoryPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments = new ArrayList<Fragment>();

	HistoryPagerAdapter(MyHistoryActivity activity, FragmentManager fm, SeeHistoryVo vo) {
		super(fm);
	}

	void loadPage(int index) {
		fragments.add(HistoryPageFragment.newInstance(index));
		// Notifying lets the pager pick up the new count.
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
