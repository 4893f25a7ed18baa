/*
 * Shows the comments made on the user's viewing records in a list. processLogic only sets the
 * title, reads the muserid extra and builds the adapter. The request is sent from onResume, so the
 * list is fetched again each time the screen returns to the foreground. The muserid sent to the
 * server comes from UserUtil, chosen by the AppSettings.useAlternateUserId flag, and the result
 * goes to commentsCallback.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.ListView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.fragment.AppSettings;
import com.torravik.movie.yod_v3.parser.MyCommentsRequest;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.CommentVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.WatchingFocusCommVo;

import java.util.List;

/**
 * 被观影评论
 * 
 */
public class MyWatchCommentActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_mywatch_comments);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b("MyWatchCommentActivity");
		com.umeng.a.g.a(this);
	}

	ListView listView;

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.myWatch_comments_list);
	}

	@Override
	protected void setListener() {
	}

	private int userId;
	WatchCommentAdapter adapter;

	@Override
	protected void processLogic() {
		tv_title.setText("评论");
		// Falls back to 0 when the starting intent carries no muserid extra.
		userId = getIntent().getIntExtra("muserid", 0);
		adapter = new WatchCommentAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a("MyWatchCommentActivity");
		com.umeng.a.g.b(this);
		MyCommentsRequest request = new MyCommentsRequest();
		HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.MY_COMMENTS, request, false, true);
		// The flag is read on every resume, so a change to it takes effect on the next fetch. The
		// parameter is built from UserUtil, not from the userId field read in processLogic.
		httpRequest.addParam("muserid", AppSettings.useAlternateUserId ? UserUtil.getAlternateUserId(this)
				: UserUtil.getUserId(this));
		getDataFromServer(httpRequest, false, true, commentsCallback);
	}

	/**
	 * Each callback receives this activity at construction time. The package-visible comments and
	 * refreshListener fields are left for them and for other classes in the package to fill.
	 */
	private DataCallback2<List<WatchingFocusCommVo>> commentsCallback = new WatchCommentsCallback(this);
	private DataCallback2<CommentVo> commentCallback = new WatchCommentCallback(this);
	List<WatchingFocusCommVo> comments;
	
	RefreshListener refreshListener = null;
	
	
}
