/*
 * Lists the recommendations for the guest or signed-in user and reloads them from the server on
 * every resume. onResume sends the chosen id as muserid and passes the reply to recommendCallback.
 * showRecommendations then attaches a new RecommendAdapter to listView. When a screen returns for
 * request 301, the entry at the returned position is removed or its myScore is updated, and the
 * adapter is notified.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.fragment.AppSettings;
import com.torravik.movie.yod_v3.request.MyRecommendRequest;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MyRemendMovieVo;

import java.util.List;

/**
 * 我的推荐
 */
public class MyRecommendActivity extends BaseActivity {

	ListView listView;
	private TextView emptyText;

	RecommendAdapter adapter;
	private String userId;
	private DataCallback2<List<MyRemendMovieVo>> recommendCallback = new RecommendCallback(this);

	static void showRecommendations(MyRecommendActivity activity) {
		// A new adapter is built on each call and replaces the old one on the list; the byte 0
		// argument is passed through as it is.
		activity.adapter = new RecommendAdapter(activity, (byte) 0);
		activity.listView.setAdapter(activity.adapter);
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(2131296337);
		emptyText = (TextView) findViewById(2131296338);
		// The empty text appears whenever the adapter has no rows.
		listView.setEmptyView(emptyText);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		if (AppSettings.isGuestMode) {
			tv_title.setText("");
		} else {
			tv_title.setText("");
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(2130903047);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		// Only RESULT_OK with request 301 is handled. ITEMSIZE is an index into movies: ITEMSIZE 3
		// with is_deleted true removes the fourth entry.
		case RESULT_OK:
			switch (requestCode) {
			case 301:

				int position = data.getIntExtra("ITEMSIZE", -1);
				boolean is_delete = data.getBooleanExtra("is_deleted", false);
				if (is_delete) {
					movies.remove(position);
					adapter.notifyDataSetChanged();
				} else {
					movies.get(position).myScore = data
							.getStringExtra("myScore");
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		g.a("MyRecommendActivity");
		g.b(this);
		MyRecommendRequest recommendRequest = new MyRecommendRequest();
		HttpRequest request = new HttpRequestImpl(MyRecommendActivity.this,
				ApiUrls.MY_RECOMMEND, recommendRequest, false, true);
		if (AppSettings.isGuestMode) {
			userId = UserUtil.getGuestId(this);
		} else {
			userId = UserUtil.getUserId(this);
		}
		request.addParam("muserid", userId);
		getDataFromServer(request, false, true, recommendCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.b("MyRecommendActivity");
		g.a(this);
	}

	/**
	 * onActivityResult edits this list in place by index before notifying the adapter.
	 */
	List<MyRemendMovieVo> movies;
}
