/*
 * Lists fan comments for the movie whose id the host activity received as the "mvId" extra, in the
 * order chosen by newInstance. onCreateView reads the order, wires the empty view and calls load.
 * load hides the host's reload view and asks BaseActivity to fetch page 1, with this fragment as
 * callback. onInfo then fills the list, or shows reload when the reply is null.
 */
package com.torravik.movie.yod_v3.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.activity.DataCallback2;
import com.torravik.movie.yod_v3.activity.DataResponse;
import com.torravik.movie.yod_v3.adapter.CommentAdapter;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.CommentListRequest;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

/**
 * 全部推荐评论的一页：影片（界面的 mvId）的影迷评论，0 按赞数（最热）、1 按时间（最新）；
 * 没取到时露出界面的“重新加载”。
 */
public class RecommendCommentFragment extends Fragment implements DataCallback2<MovieDetailNewVo.Usercom> {

	private int order;
	private ListView listView;
	private TextView emptyText;

	public static RecommendCommentFragment newInstance(int order) {
		RecommendCommentFragment fragment = new RecommendCommentFragment();
		Bundle args = new Bundle();
		args.putInt("order", order);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		order = getArguments().getInt("order");
		View view = inflater.inflate(R.layout.fragment_recommend_comment, container, false);
		listView = (ListView) view.findViewById(R.id.lv_recommend_comment);
		emptyText = (TextView) view.findViewById(R.id.tv_recommend_empty);
		// With the empty view set, the list shows emptyText until an adapter with items arrives.
		listView.setEmptyView(emptyText);
		load();
		return view;
	}

	/** 取这一页的评论（第一页） */
	public void load() {
		// load requires the fragment to be attached to a BaseActivity host.
		BaseActivity activity = (BaseActivity) getActivity();
		activity.findViewById(R.id.tv_reload).setVisibility(View.GONE);
		HttpRequest request = new HttpRequestImpl(activity, ApiUrls.commentListUrl, new CommentListRequest(), false, false);
		// Any order other than 0 sends orderType "2"; only page 1 is requested here.
		request.addParam("movieId", activity.getIntent().getStringExtra("mvId"))
				.addParam("orderType", order == 0 ? "1" : "2").addParam("pageIndex", "1");
		activity.getDataFromServer(request, false, true, this, "");
	}

	@Override
	public void onInfo(DataResponse dataResponse, MovieDetailNewVo.Usercom usercom) {
		// Ignores a reply that arrives after the fragment has detached or before its view exists.
		if (getActivity() == null || listView == null) {
			return;
		}
		// CommentListRequest returns null when the reply has no usercom object.
		if (usercom == null) {
			getActivity().findViewById(R.id.tv_reload).setVisibility(View.VISIBLE);
			return;
		}
		String peiSe = getActivity().getIntent().getStringExtra("peiSe");
		// A missing peiSe falls back to white; otherwise it must be a colour string that
		// Color.parseColor accepts, such as "#RRGGBB".
		int color = TextUtils.isEmpty(peiSe) ? Color.WHITE : Color.parseColor(peiSe);
		listView.setAdapter(new CommentAdapter(getActivity(), usercom.list, color));
	}
}
