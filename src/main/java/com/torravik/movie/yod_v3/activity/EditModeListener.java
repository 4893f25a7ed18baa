/*
 * Each page of the other-collections screen implements this callback and redraws when the edit
 * state changes.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 其他收藏的每一页都登记在 MyOtherCollectActivity：进出编辑、清空、重新取数据时通知各页重画。
 */
public interface EditModeListener {
	void onEditModeChanged(boolean editMode, boolean selectAll, int tab);
}
