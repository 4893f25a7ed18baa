/*
 * Pager adapter whose pages are added one at a time through addPage, so the count is however many
 * have been added. Each fragment class gets its data through a static setItems before the instance
 * is constructed, so every instance of that class shares the data. Page order follows the order of
 * addPage calls, not the index values.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torravik.movie.yod_v3.fragment.ActorLinesFragment;
import com.torravik.movie.yod_v3.fragment.ExpressionsFragment;
import com.torravik.movie.yod_v3.fragment.HighLightFragment;
import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他收藏的三页：0 高光（HighLightFragment），1 台词（ActorLinesFragment），2 表情（ExpressionsFragment）；
 * 加一页时把这一组收藏交给它。
 */
class CollectPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final MyOtherCollectionVo vo;

	CollectPagerAdapter(MyOtherCollectActivity activity, FragmentManager fm, MyOtherCollectionVo vo) {
		super(fm);
		this.vo = vo;
	}

	void addPage(int index) {
		if (index == 0) {
			// setItems is static and runs before the fragment is created, so the new fragment sees
			// this group's list.
			HighLightFragment.setItems(vo.highlight.list);
			fragments.add(new HighLightFragment());
		} else if (index == 1) {
			ActorLinesFragment.setItems(vo.actorLines.list);
			fragments.add(new ActorLinesFragment());
		} else {
			ExpressionsFragment.setItems(vo.expressions.list);
			fragments.add(new ExpressionsFragment());
		}
		// Tells the pager that the page count has grown.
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
