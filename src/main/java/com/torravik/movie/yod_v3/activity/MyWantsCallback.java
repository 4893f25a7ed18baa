/*
 * Serves both as the callback for the wants list request and as the adapter's delete listener.
 * Each reply rebuilds the adapter with this object as the listener. Each delete sends a new
 * MY_WANTS request whose reply comes back here, so the grid is redrawn from the server's list.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.adapter.WantsAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.MyWantsRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyWantsVo;

import java.util.List;

/**
 * MY_WANTS 的结果：显示想看的影片（没有时显示提示）；编辑状态下点删除标记即从想看里去掉（optype 0），
 * 回复的新列表再经这里显示。
 */
class MyWantsCallback implements DataCallback2<List<MyWantsVo>>, WantsAdapter.OnDeleteListener {

	private final MyWantsActivity activity;

	MyWantsCallback(MyWantsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<MyWantsVo> response) {
		if (response == null) {
			activity.showToast(dataResponse.message);
			return;
		}
		// Edit mode is read from the visibility of the title's right button, so a rebuilt adapter
		// keeps the mode the user was in.
		boolean editing = activity.tv_title_right.getVisibility() == View.VISIBLE;
		activity.wants = response;
		activity.adapter = new WantsAdapter(response, this);
		activity.adapter.setEditMode(editing);
		activity.gridView.setAdapter(activity.adapter);
		activity.emptyView.setVisibility(response.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDelete(MyWantsVo want) {
		// Uses the same endpoint with optype 0 and the item's mvId; the reply is handled by onInfo
		// above.
		activity.getDataFromServer(new HttpRequestImpl(activity, ApiUrls.MY_WANTS, new MyWantsRequest(), false, true)
				.addParam("optype", "0").addParam("mvId", String.valueOf(want.mvId)), false, true, this);
	}
}
