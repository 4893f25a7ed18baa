/*
 * Shows one movie's comment screen and lets the user switch between the comment panel and a detail
 * panel, or delete comments. The overridden hooks inflate the layout, bind the views and sizes,
 * attach click listeners, and then start the server load in processLogic. The load result goes to
 * watchCallback. Both comment lists are shared state: they feed buildCommentsJson when
 * deleteMovieComments runs. The deleted flag decides whether the hide button still opens the
 * confirm dialog. Because onClick uses the views bound in findViewById, those views must be bound
 * before any click arrives.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.parser.DeleteMvCommentParser;
import com.torravik.movie.yod_v3.parser.SingleWatchFocusParser;
import com.torravik.movie.yod_v3.util.EncodeUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyListView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.SingleWatchFocusVo;
import com.torravik.movie.yod_v3.vo.SingleWatchFocusVo.FocusCommVo;
import com.torravik.movie.yod_v3.vo.SingleWatchFocusVo.HoleCommentVo;
import com.torravik.movie.yod_v3.widget.MyImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchCommendActivity extends BaseActivity implements
		View.OnClickListener {
	protected boolean panelOpen;
	protected int panelOffset;
	protected SlidingPanel slidingPanel;
	MyImageView posterImage;
	TextView movieNameView, directorView, actorsView, genreView;
	/**
	 * Read from the "mvId" intent extra, defaulting to 0, and sent with both the load request and
	 * the movie-wide delete request.
	 */
	int movieId;
	SlidingPanel sidePanel;
	/**
	 * Read from the "muserid" intent extra, defaulting to 0.
	 */
	private int userId = 0;

	MyListView focusListView, commentListView;
	/**
	 * The ids of these items become the comma-joined "timePoint" value in buildCommentsJson.
	 */
	List<FocusCommVo> focusComments = new ArrayList<FocusCommVo>();
	/**
	 * The ids of these items become the comma-joined "fullSheetComments" value in
	 * buildCommentsJson.
	 */
	List<HoleCommentVo> holeComments = new ArrayList<HoleCommentVo>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_watch_commend);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start here is paired with onPageEnd in onPause, so each visible span of this
		// screen is reported as one page visit.
		MobclickAgent.onPageStart("WatchCommendActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WatchCommendActivity");
		MobclickAgent.onPause(this);
	}

	/*
	 * 初始化
	 */
	@Override
	protected void findViewById() {

		commentListView = (MyListView) findViewById(R.id.listview_full_sheet_comms);
		focusListView = (MyListView) findViewById(R.id.flootScrListView1);
		commentsLayout = (RelativeLayout) findViewById(R.id.bl_layout);
		showCommentsButton = (TextView) findViewById(R.id.tv_show_full_comments);
		showCommentsButton.setOnClickListener(this);
		findViewById(R.id.tv_hide).setOnClickListener(this);

		detailLayout = (RelativeLayout) findViewById(R.id.rl_watch_detail_layout);
		posterImage = (MyImageView) findViewById(R.id.iv_movie_poster);
		titleView = (TextView) findViewById(R.id.tv_title);
		movieNameView = (TextView) findViewById(R.id.tv_movie_name);
		directorView = (TextView) findViewById(R.id.tv_movie_director);
		actorsView = (TextView) findViewById(R.id.tv_movie_actors);
		genreView = (TextView) findViewById(R.id.tv_movie_genre);
		// The poster is sized to a third of the screen width, with height at 1.38 times that
		// width. For example, a 1080 px screen gives 360 px wide and (int) 496.8 = 496 px high.
		ViewGroup.LayoutParams layoutParams = posterImage.getLayoutParams();
		layoutParams.width = ScreenUtil.getScreenWidth(this) / 3;
		layoutParams.height = (int) (layoutParams.width * 1.38);

	}

	@Override
	protected void setListener() {

		// Both title-bar controls route to this activity's onClick.
		iv_title_right.setOnClickListener(this);
		tv_title_right.setOnClickListener(this);

	}

	String localUserId, muserId;

	@Override
	protected void processLogic() {
		localUserId = UserUtil.getLocalUserId(this);
		if (UserUtil.getUserToken(this).equals("")) {
			iv_title_right.setClickable(true);
		} else {
			iv_title_right.setClickable(false);
			iv_title_right.setAlpha(0.6f);
		}
		iv_title_right.setClickable(false);
		iv_title_right.setAlpha(0.6f);
		tv_title.setText(R.string.backgroundmusic);
		iv_title_right.setImageResource(R.drawable.share_icon);
		iv_title_right.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		movieId = intent.getIntExtra("mvId", 0);
		userId = intent.getIntExtra("muserid", 0);

		Map<String, String> map = new HashMap<String, String>();
		map.put("", movieId + "");
		// When the stored user id is "0", the local user id is reported in its place.
		map.put("muserId", UserUtil.getUserId(this).equals("0") ? UserUtil.getLocalUserId(this) : UserUtil.getUserId(this));
		EventTracker.onEvent(this, "", map);

		SingleWatchFocusParser requestBody = new SingleWatchFocusParser();
		// The WATCH_COMMENTS response is parsed by SingleWatchFocusParser and handed to
		// watchCallback.
		HttpRequest watchPathRequest = new HttpRequestImpl(WatchCommendActivity.this,
				ApiUrls.WATCH_COMMENTS, requestBody, false, true);
		// Uses the same fallback as the event map: if the user id is "0", the local id is sent as
		// "muserid".
		String requestUserId = !UserUtil.getUserId(this).equals("0") ? UserUtil.getUserId(this) : UserUtil
				.getLocalUserId(this);
		LogUtil.log("Backgroundmusic", requestUserId + "");
		watchPathRequest.addParam("muserid", requestUserId).addParam(
				"mvId", movieId + "");
		getDataFromServer(watchPathRequest, false, true, watchCallback);
	}

	private TextView showCommentsButton;
	private RelativeLayout commentsLayout;
	private RelativeLayout detailLayout;
	private TextView titleView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Switches to the detail panel and turns off sliding on both panels, so neither panel can
		// be dragged while detail is shown.
		case R.id.tv_show_full_comments:
			commentsLayout.setVisibility(View.INVISIBLE);
			detailLayout.setVisibility(View.VISIBLE);
			sidePanel.setSlidingEnabled(false);
			slidingPanel.setSlidingEnabled(false);
			break;
		// Reverses the show-comments case: the comment layout comes back and both panels can slide
		// again.
		case R.id.iv_title_right:
			detailLayout.setVisibility(View.INVISIBLE);
			commentsLayout.setVisibility(View.VISIBLE);
			sidePanel.setSlidingEnabled(true);
			slidingPanel.setSlidingEnabled(true);
			break;
		case R.id.tv_hide:
		    // The confirm dialog only opens while deleted is false.
		    if (!deleted) {
		        ConfirmDialog.show(this, "", new DeleteConfirmListener(this),
		        		new DeleteCancelListener(this), "", "");
            }
			break;
		}
	}

	// Deletes one of the user's own comments
	void deleteMyComment(int type, int commentId) {
		// Sends the comment id and type with newData fixed to "1". With no parser given, the reply
		// goes to delCommentCallback.
		HttpRequest request = new HttpRequestImpl(this, "DelMyComments.do", null, false, true);
		request.addParam("commentId", String.valueOf(commentId)).addParam("type", String.valueOf(type))
				.addParam("newData", "1");
		getDataFromServer(request, true, false, delCommentCallback);
	}

	// Deletes all listed focus and full-sheet comments of this movie
	void deleteMovieComments() {
		DeleteMvCommentParser parser = new DeleteMvCommentParser();
		HttpRequest request = new HttpRequestImpl(this, "DeleteMvComment.do", parser, false, true);
		// The id JSON is trimmed and passed through EncodeUtil before it is sent along with the
		// movie id.
		request.addParam("contentIds", EncodeUtil.encode(buildCommentsJson(focusComments, holeComments).trim()))
				.addParam("mvId", "" + movieId);
		getDataFromServer(request, false, false, delMvCommentCallback, "");
	}

	// Joins the comment ids of both lists into a JSON object
	static String buildCommentsJson(List<FocusCommVo> focusComments,
			List<HoleCommentVo> holeComments) {
		// Each list's ids are joined with commas, adding the comma only before the last element,
		// so there is no trailing comma. For example, focus ids 3 and 7 plus hole id 5 give
		// {"fullSheetComments":"5","timePoint":"3,7"}, though key order may vary. An empty list
		// yields an empty string for its key.
		int i = 0;
		StringBuffer fm = new StringBuffer();
		StringBuffer hm = new StringBuffer();
		if (focusComments.size() > 0) {
			for (; i < focusComments.size(); i++) {
				if (i == focusComments.size() - 1) {
					fm.append(focusComments.get(i).id);
				} else {
					fm.append(focusComments.get(i).id + ",");
				}
			}
		}
		i = 0;
		if (holeComments.size() > 0) {
			for (; i < holeComments.size(); i++) {
				if (i == holeComments.size() - 1) {
					hm.append(holeComments.get(i).id);
				} else {
					hm.append(holeComments.get(i).id + ",");
				}
			}
		}
		String result = null;
		JSONObject main = new JSONObject();
		try {
			main.putOpt("fullSheetComments", hm.toString());
			main.putOpt("timePoint", fm.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		result = main.toString();
		return result;
	}

	/**
	 * Each callback is built with this activity, so the response handlers can reach its views and
	 * lists.
	 */
	DataCallback2<String> delCommentCallback = new DelMyCommentCallback(this);

	private DataCallback2<SingleWatchFocusVo> watchCallback = new WatchFocusCallback(this);

	private DataCallback2<String> delMvCommentCallback = new DeleteMvCommentCallback(this);
	private boolean flag = false;
	private Handler handler = new WatchCommendHandler(this);
	/**
	 * This flag gates the delete dialog in onClick.
	 */
	boolean deleted = false;

}
