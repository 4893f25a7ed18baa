/*
 * Fragment pager whose pages are added one at a time by addFragment, so the order of the calls
 * fixes each page's index. getItem returns the stored fragment rather than building a new one, and
 * TabRetryListener relies on that to reach the live page. getCount follows the list size, so the
 * pager starts empty until the first add.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torravik.movie.yod_v3.fragment.RecommendCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部推荐评论的两页：0 最热、1 最新（各一个 RecommendCommentFragment）。
 */
class TabPagerAdapter extends FragmentPagerAdapter {

	private final List<RecommendCommentFragment> pages = new ArrayList<RecommendCommentFragment>();

	/**
	 * The activity argument is not kept.
	 */
	TabPagerAdapter(AllRecommendCommentActivity activity, FragmentManager fm) {
		super(fm);
	}

	/** 加一页：0 最热，1 最新 */
	void addFragment(int order) {
		pages.add(RecommendCommentFragment.newInstance(order));
		// notifyDataSetChanged lets an attached ViewPager pick up the new page count.
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
