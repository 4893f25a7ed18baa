/*
 * Shows the user's want-to-watch movie list in a grid. processLogic sets up the title bar, asks
 * the server for the list, and hands the result to a callback object that was given this activity.
 * The right-hand title icon and title text switch the adapter between edit mode and normal mode. A
 * delete-all broadcast disables the icon and shows the empty tip.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.WantsAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.MyWantsRequest;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyWantsVo;

import java.util.List;

/**
 * 我的想看的电影
 * 
 */
public class MyWantsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These fields are package-visible so the callbacks built with this activity can reach them.
	 * The adapter is never assigned in this class, which is why onClick checks it for null before
	 * use.
	 */
	GridView gridView;
	TextView emptyView;
	WantsAdapter adapter;
	List<MyWantsVo> wants;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_wants);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("MyWantsActivity");
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("MyWantsActivity");
		com.umeng.a.g.a(this);
	}

	@Override
	protected void findViewById() {
		gridView = (GridView) findViewById(R.id.mWatched_grid);
		emptyView = (TextView) findViewById(R.id.tv_noProgram_tip);
	}

	@Override
	protected void setListener() {
		iv_title_right.setOnClickListener(this);
		tv_title_right.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		tv_title.setText(R.string.ones_title_watched_move);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setImageResource(R.drawable.ic_delete);

		// 从服务器获取想看列表
		MyWantsRequest request = new MyWantsRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.MY_WANTS, request, false, true);
		// The server's list is not handled here; getDataFromServer passes it to wantsCallback.
		getDataFromServer(httpRequest, false, true, wantsCallback);

		// 初始化删除所有广播
		filter.addAction(MyMovieCollectionsActivity.deleteAllAction);
		// filter and mReceiver come from BaseActivity. Registering them here is what makes
		// onBroastReceived fire for the delete-all action added just above.
		registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onBroastReceived(Intent intent) {
		// On delete-all, the edit icon is dimmed to 0.6 alpha and disabled, so edit mode cannot be
		// entered on a list that is now empty.
		if (intent.getAction().equals(MyMovieCollectionsActivity.deleteAllAction)) {
			iv_title_right.setAlpha(0.6f);
			iv_title_right.setEnabled(false);

			emptyView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// The two title controls swap places. Tapping the icon enters edit mode and replaces the
		// icon with the "完成" text; tapping the text leaves edit mode and brings the icon back.
		// INVISIBLE keeps the icon's layout space, while GONE removes the text's space.
		switch (v.getId()) {
		case R.id.tv_title_right:
			iv_title_right.setVisibility(View.VISIBLE);
			tv_title_right.setVisibility(View.GONE);
			if (adapter != null) {
				adapter.setEditMode(false);
			}
			break;
		case R.id.iv_title_right:
			iv_title_right.setVisibility(View.INVISIBLE);
			tv_title_right.setVisibility(View.VISIBLE);
			tv_title_right.setText("完成");
			if (adapter != null) {
				adapter.setEditMode(true);
			}
			break;
		}
	}

	/**
	 * Both callbacks are created during field initialization with this activity passed in, so they
	 * exist before any lifecycle method runs.
	 */
	private DataCallback2<List<MyWantsVo>> wantsCallback = new MyWantsCallback(this);

	private DataCallback2<String> titleCallback = new MyWantsTitleCallback(this);

}
