/*
 * One page of the classic-line detail: it shows a line in Chinese and English with its source
 * film, and colours the page from the line's theme. The data travels in the arguments bundle under
 * "data" and is also kept in a field.
 */
package com.torravik.movie.yod_v3.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.vo.ClassicLinesVo;

/**
 * 经典台词详情的一页：台词（中、英）、出自的影片，台词配色的背景图。
 */
public class ClassicLineFragment extends Fragment {

	private ClassicLinesVo data;

	public static ClassicLineFragment newInstance(ClassicLinesVo vo) {
		ClassicLineFragment fragment = new ClassicLineFragment();
		Bundle args = new Bundle();
		args.putParcelable("data", vo);
		fragment.setArguments(args);
		fragment.data = vo;
		return fragment;
	}

	/** 这一页的台词 */
	public ClassicLinesVo getData() {
		// After the system recreates the fragment the field is null again, so the value is read
		// back from the arguments.
		if (data == null && getArguments() != null) {
			data = getArguments().getParcelable("data");
		}
		return data;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_classic_line, container, false);
		ClassicLinesVo vo = getData();
		((TextView) view.findViewById(R.id.cl_detail_cn_line)).setText(vo.cnLine);
		((TextView) view.findViewById(R.id.cl_detail_en_line)).setText(vo.enLine);
		((TextView) view.findViewById(R.id.cl_detail_movie)).setText("\u2014\u2014\u300a" + vo.cnTitle + "\u300b");
		if (vo.theme != null) {
			// An empty colour or image keeps the layout's default; a colour string
			// Color.parseColor cannot read makes it throw IllegalArgumentException.
			if (!TextUtils.isEmpty(vo.theme.mainColor)) {
				view.setBackgroundColor(Color.parseColor(vo.theme.mainColor));
			}
			if (!TextUtils.isEmpty(vo.theme.backgroundImage)) {
				BaseActivity.displayImage(vo.theme.backgroundImage, (ImageView) view.findViewById(R.id.cl_detail_bg));
			}
		}
		return view;
	}
}
