/*
 * Builds list rows in code rather than from a layout: each row is a vertical LinearLayout holding
 * three TextViews. The adapter reads straight from the static ClassicLineActivity.classicLines, so
 * that list must change only on the UI thread and be followed by notifyDataSetChanged. Clicking a
 * row hands a copy of the whole list and the row's position to ClassicLineDetailActivity.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.vo.ClassicLinesVo;

import java.util.ArrayList;

/**
 * 每日经典台词列表（ClassicLineActivity.classicLines）：中文台词、英文台词、片名与日期；
 * 点一条打开台词卡片详情（从列表进入，停在这一条）。
 */
class ClassicLineAdapter extends BaseAdapter {

	private final ClassicLineActivity activity;

	ClassicLineAdapter(ClassicLineActivity activity, byte type) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return ClassicLineActivity.classicLines.size();
	}

	@Override
	public ClassicLinesVo getItem(int position) {
		return ClassicLineActivity.classicLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; the cast assumes convertView was built by this
		// adapter.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(24, 20, 24, 20);
			// Child order fixes each view's role: 0 is the Chinese line (16sp, dark), 1 the
			// English line (13sp), 2 the title and date in grey.
			for (int i = 0; i < 3; i++) {
				TextView text = new TextView(activity);
				text.setTextColor(i == 2 ? 0xff999999 : 0xff333333);
				text.setTextSize(i == 0 ? 16 : 13);
				row.addView(text);
			}
		}
		ClassicLinesVo vo = getItem(position);
		((TextView) row.getChildAt(0)).setText(vo.cnLine);
		((TextView) row.getChildAt(1)).setText(vo.enLine);
		((TextView) row.getChildAt(2)).setText("\u300a" + vo.cnTitle + "\u300b " + (vo.date == null ? "" : vo.date));
		// A new listener is set on every bind, so a recycled row opens the position it now shows
		// rather than the one it showed before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ClassicLineDetailActivity.class);
				intent.putExtra("isFromList", true);
				// A new ArrayList is built, so the detail page gets a snapshot that later paging
				// does not change.
				intent.putParcelableArrayListExtra("", new ArrayList<ClassicLinesVo>(ClassicLineActivity.classicLines));
				intent.putExtra("cur_pos", position);
				activity.startActivity(intent);
			}
		});
		return row;
	}
}
