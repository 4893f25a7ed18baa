/*
 * Each history page implements this callback, and the activity calls it on every edit-state change
 * so the pages redraw.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 观看记录的每一页都登记在 MyHistoryActivity：编辑状态一变就通知各页。
 * editing 是否在编辑；selectAll 是否全选；position 当前页（第三个参数这个界面总是给 false）。
 */
public interface EditListener {
	void onEditModeChanged(boolean editing, boolean selectAll, boolean unused, int position);
}
