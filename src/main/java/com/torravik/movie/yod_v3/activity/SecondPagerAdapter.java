/*
 * Builds one LazyFragment for each MainPageFragment title up front and serves them by position;
 * the constructor also hands the personal page to SecondActivity2.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torravik.movie.yod_v3.fragment.LazyFragment;
import com.torravik.movie.yod_v3.fragment.MainPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的 5 页：0 首页、1 搜索、2 精选、3 热门搜索结果、4 个人中心。
 */
public class SecondPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The page count follows TITLES.length, and position i holds the fragment made with
	 * newInstance(i).
	 */
	public List<LazyFragment> fragments = new ArrayList<LazyFragment>();

	public SecondPagerAdapter(SecondActivity2 activity, FragmentManager fm) {
		super(fm);
		for (int i = 0; i < MainPageFragment.TITLES.length; i++) {
			fragments.add(MainPageFragment.newInstance(i));
		}
		// This requires PAGE_PERSONAL to be below TITLES.length; otherwise get throws.
		activity.personalFragment = fragments.get(MainPageFragment.PAGE_PERSONAL);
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
