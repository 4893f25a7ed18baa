/*
 * Holds a growing list of ready-made fragments for a ViewPager. Each addPage call creates one
 * fragment and notifies the pager, and getItem hands back the stored instance. Type 3 adds a
 * PersonCenterFrag built from extra. Every other type adds an InformationDetailFrag with its page
 * index, contentId and url.
 */
package com.torravik.movie.yod_v3.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.fragment.InformationDetailFrag;
import com.torravik.movie.yod_v3.fragment.PersonCenterFrag;
import com.torravik.movie.yod_v3.vo.PersonalCenterVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情的分页：每页一个 InformationDetailFrag（资讯 id 与页面地址）；别人的个人中心是一页 PersonCenterFrag。
 * getItem 返回已建好的那一页。
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> pages = new ArrayList<Fragment>();

	public DetailPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * 加一页：type 2 为资讯，contentId 资讯 id，url 页面地址；type 1 为专题，没给地址时是专题 contentId 的专题页；
	 * type 3 为个人中心，extra 是 PersonalCenterVo
	 */
	public void addPage(int type, int contentId, String[] ids, String url, String status, Object extra) {
		if (type == 3) {
			// extra must be a PersonalCenterVo here, or the cast throws ClassCastException.
			pages.add(PersonCenterFrag.newInstance((PersonalCenterVo) extra));
			notifyDataSetChanged();
			return;
		}
		// A type 1 page without a url gets one built from SUBJECT_URL; e.g. contentId 7 gives
		// SUBJECT_URL + "?id=7".
		if (type == 1 && TextUtils.isEmpty(url)) {
			url = ApiUrls.SUBJECT_URL + "?id=" + contentId;
		}
		// pages.size() taken before the add is the new page's index.
		pages.add(InformationDetailFrag.newInstance(pages.size(), contentId, url));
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
