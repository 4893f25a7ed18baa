/*
 * Shows one main-screen tab by index: the title comes from TITLES, and only the personal tab (4)
 * fills the second line. LazyFragment calls loadContent on first visibility, which runs refresh;
 * the host can also call refresh through RefreshableFragment.
 */
package com.torravik.movie.yod_v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.RefreshableFragment;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 主页（SecondActivity2）的一页：0 首页、1 搜索、2 精选、3 热门搜索结果、4 个人中心。
 * 页面显示它的名字；个人中心页另外显示登录状态与未读消息数。
 */
public class MainPageFragment extends LazyFragment implements RefreshableFragment {

	public static final String[] TITLES = { "首页", "搜索", "精选", "热门", "个人中心" };
	public static final int PAGE_PERSONAL = 4;

	private int page;
	private TextView titleView;
	private TextView infoView;

	public static MainPageFragment newInstance(int page) {
		MainPageFragment f = new MainPageFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Missing arguments fall back to page 0; an index outside 0 to 4 makes TITLES[page] throw.
		page = getArguments() != null ? getArguments().getInt("page") : 0;
		View root = inflater.inflate(R.layout.frag_main_page, container, false);
		titleView = (TextView) root.findViewById(R.id.tv_page_title);
		infoView = (TextView) root.findViewById(R.id.tv_page_info);
		titleView.setText(TITLES[page]);
		return root;
	}

	@Override
	protected void loadContent() {
		super.loadContent();
		refresh();
	}

	@Override
	public void refresh() {
		// Before onCreateView infoView is null, so early calls are skipped, as are all pages but
		// the personal one.
		if (infoView == null || page != PAGE_PERSONAL) {
			return;
		}
		// A user id of "0" is shown as not signed in; otherwise the nickname and the unread count
		// from YodApplication.messageNum appear on two lines.
		if (UserUtil.getUserId(getActivity()).equals("0")) {
			infoView.setText("未登录");
		} else {
			infoView.setText(UserUtil.getNickname(getActivity()) + "\n未读消息 " + YodApplication.messageNum);
		}
	}
}
