/*
 * Reacts to page changes for either the classic-line detail or the subject detail page, depending
 * on which constructor built it. For subjects it updates the title; for lines it updates the
 * menu's store state.
 */
package com.torravik.movie.yod_v3.activity;

import android.support.v4.view.ViewPager;

/**
 * 经典台词详情翻页：记下当前页，菜单的收藏状态换成这一页台词的；专题详情翻页：标题换成这一页的。
 */
class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	/**
	 * Exactly one of these two fields is non-null; onPageSelected tests subject first.
	 */
	private final ClassicLineDetailActivity lines;
	private final SubjectDetailActivity subject;

	DetailPageChangeListener(ClassicLineDetailActivity activity) {
		this.lines = activity;
		this.subject = null;
	}

	DetailPageChangeListener(SubjectDetailActivity activity) {
		this.lines = null;
		this.subject = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (subject != null) {
			subject.currentPosition = position;
			subject.titleIndex = position;
			// Without a title array only the indexes update, and the title text stays as it was.
			if (subject.titleArray != null) {
				subject.titleView.setText(subject.titleArray[position]);
			}
			// Returns so the lines branch never runs for a subject page.
			return;
		}
		lines.currentPosition = position;
		if (lines.classicLines != null) {
			// The int status is stored as a String, the form DetailRequestCallback compares with
			// "0".
			lines.storeStatus = "" + lines.classicLines.get(position).storeStatus;
			lines.updateStatus(lines.storeStatus);
		}
	}
}
