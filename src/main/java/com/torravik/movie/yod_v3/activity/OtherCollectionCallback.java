/*
 * Loads the three groups of other collections (highlights, actor lines, expressions) into
 * MyOtherCollectActivity. Missing groups and lists are replaced with empty ones so later code can
 * read them without null checks, and each group's emptiness is stored as a cleared flag. Then the
 * pages are built and every edit listener is told the current mode. showEditButton is shared with
 * the page change listener; it picks the flag for the current collectionType.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo;

import java.util.ArrayList;

/**
 * MY_OTHER_COLLECTIONS 的结果：记下三组收藏，建好三页并通知各页重画，按当前页有没有收藏启用编辑；
 * 失败时显示无网提示和说明。
 */
class OtherCollectionCallback implements DataCallback2<MyOtherCollectionVo> {

	private final MyOtherCollectActivity activity;

	OtherCollectionCallback(MyOtherCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, MyOtherCollectionVo response) {
		if (response == null) {
			if (dataResponse.code != ResultCode.ParseError) { // 没网或连不上；服务的拒绝只显示说明
				activity.v_no_net.setVisibility(View.VISIBLE);
			}
			activity.showToast(dataResponse.message);
			return;
		}
		if (response.highlight == null) {
			response.highlight = new MyOtherCollectionVo.HighLight();
		}
		if (response.highlight.list == null) {
			response.highlight.list = new ArrayList<MyOtherCollectionVo.HighLightItem>();
		}
		if (response.actorLines == null) {
			response.actorLines = new MyOtherCollectionVo.ActorLines();
		}
		if (response.actorLines.list == null) {
			response.actorLines.list = new ArrayList<MyOtherCollectionVo.ActorLinesItem>();
		}
		if (response.expressions == null) {
			response.expressions = new MyOtherCollectionVo.Expressions();
		}
		if (response.expressions.list == null) {
			response.expressions.list = new ArrayList<MyOtherCollectionVo.ExpressionsItem>();
		}
		activity.highLightData = response.highlight;
		activity.actorLinesData = response.actorLines;
		activity.expressionsData = response.expressions;
		// A group with no items is marked cleared. For example, an empty highlight list sets
		// highLightCleared, which disables editing while that page is current.
		activity.highLightCleared = response.highlight.list.isEmpty();
		activity.actorLinesCleared = response.actorLines.list.isEmpty();
		activity.expressionsCleared = response.expressions.list.isEmpty();
		MyOtherCollectActivity.showCollections(activity, response);
		MyOtherCollectActivity.showCollectionViews(activity);
		for (EditModeListener listener : activity.editListeners) {
			// Each listener gets the current editMode, false and startTab, so all pages redraw in
			// the same mode.
			listener.onEditModeChanged(activity.editMode, false, activity.startTab);
		}
		showEditButton(activity);
	}

	/** 当前这一组已空时停用编辑按钮。 */
	static void showEditButton(MyOtherCollectActivity activity) {
		// collectionType 0 reads the highlight flag, 1 the actor lines flag, and any other value
		// the expressions flag.
		boolean cleared = activity.collectionType == 0 ? activity.highLightCleared
				: activity.collectionType == 1 ? activity.actorLinesCleared : activity.expressionsCleared;
		if (cleared) {
			activity.disableEditButton();
		} else {
			MyOtherCollectActivity.enableEditButton(activity);
		}
	}
}
