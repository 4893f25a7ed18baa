/*
 * Pages through classic lines, creating a ClassicLineFragment for each ClassicLinesVo in an
 * internal list. setData copies a whole list and setSingleData replaces it with one entry, and
 * both notify the pager afterwards.
 */
package com.torravik.movie.yod_v3.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torravik.movie.yod_v3.fragment.ClassicLineFragment;
import com.torravik.movie.yod_v3.vo.ClassicLinesVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 经典台词详情的分页：每条台词一页 ClassicLineFragment（从列表进入是整页台词，否则只有一条）。
 */
public class ClassicLinePagerAdapter extends FragmentStatePagerAdapter {

	private final List<ClassicLinesVo> lines = new ArrayList<ClassicLinesVo>();

	public ClassicLinePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setData(List<ClassicLinesVo> list) {
		// The entries are copied into the adapter's own list, so later changes to the caller's
		// list don't alter the pages until setData runs again.
		lines.clear();
		lines.addAll(list);
		notifyDataSetChanged();
	}

	public void setSingleData(ClassicLinesVo vo) {
		lines.clear();
		lines.add(vo);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return ClassicLineFragment.newInstance(lines.get(position));
	}

	@Override
	public int getCount() {
		return lines.size();
	}
}
