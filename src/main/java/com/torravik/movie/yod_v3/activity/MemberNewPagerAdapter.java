/*
 * Pager adapter whose pages are added at runtime: addFragment appends a member list page for index
 * 0 or a coupon page for any other index, then tells the pager that the count has changed.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torravik.movie.yod_v3.fragment.MemberListFragment;
import com.torravik.movie.yod_v3.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心的两页：0 充值项（MemberListFragment），1 我的优惠券（MyCouponFragment）。
 */
class MemberNewPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments = new ArrayList<Fragment>();

	MemberNewPagerAdapter(MemberCenterNewActivity activity, FragmentManager fm) {
		super(fm);
	}

	/**
	 * index picks the page type, not its slot; pages are always appended, so calling with 1 and
	 * then 0 puts coupons first.
	 */
	void addFragment(int index) {
		fragments.add(index == 0 ? new MemberListFragment() : new MyCouponFragment());
		// Without this notify the pager would not see the new page count.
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
