/*
 * Shows one personal-center page built from a PersonalCenterVo passed through the fragment
 * arguments. newInstance stores it as a Serializable under "center". onCreateView reads it back,
 * fills the avatar, name, signature and counts, and adds one plain text row per stored movie. The
 * fragment must be created through newInstance, because onCreateView expects "center" to be
 * present.
 */
package com.torravik.movie.yod_v3.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.MvStoreVo;
import com.torravik.movie.yod_v3.vo.PersonalCenterVo;

/**
 * 个人中心的一页（DetailPagerAdapter 的 type 3）：头像、昵称、签名、看过与想看的数目、收藏的影片。
 */
public final class PersonCenterFrag extends Fragment {

	/**
	 * Keeps the value object in the arguments bundle, which the system restores when it recreates
	 * the fragment.
	 */
	public static Fragment newInstance(PersonalCenterVo center) {
		Fragment fragment = new PersonCenterFrag();
		Bundle args = new Bundle();
		args.putSerializable("center", center);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.v3_frag_person_center, container, false);
		PersonalCenterVo center = (PersonalCenterVo) getArguments().getSerializable("center");
		// Loads the avatar only when a face URL is present; otherwise the layout's own image
		// stays.
		if (!TextUtils.isEmpty(center.face)) {
			BaseActivity.displayImage(center.face, (ImageView) root.findViewById(R.id.center_face),
					ScreenUtil.getDisplayOptions(4, true, true), BaseActivity.roundImgListener);
		}
		((TextView) root.findViewById(R.id.center_name)).setText(center.username);
		((TextView) root.findViewById(R.id.center_signature)).setText(center.signature);
		((TextView) root.findViewById(R.id.center_counts)).setText("看过 " + center.haveSee + " 部  想看 " + center.mywant + " 部");
		LinearLayout stored = (LinearLayout) root.findViewById(R.id.center_stored);
		// Without mvstore or its list, the stored section keeps the layout's title and gets no
		// rows; an empty list also adds no rows.
		if (center.mvstore != null && center.mvstore.moviesList != null) {
			((TextView) root.findViewById(R.id.center_stored_title)).setText(center.mvstore.title);
			for (MvStoreVo.MovieVo movie : center.mvstore.moviesList) {
				TextView row = new TextView(getActivity());
				row.setText(movie.cnTitle);
				// Padding here is in raw pixels, not dp.
				row.setPadding(0, 8, 0, 8);
				row.setTextColor(0xFF333333);
				stored.addView(row);
			}
		}
		return root;
	}
}
