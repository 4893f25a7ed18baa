/*
 * Base for the detail-page section lists: it builds each row in code as a vertical LinearLayout
 * holding an optional image and two text lines. Subclasses only set the sizes and colour and
 * supply each item's image URL, title and text. A row is built once and then rebound, and getView
 * reaches the child views by position, so the image must stay first whenever imageWidth is
 * positive. A null or empty string hides its text line.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页各段列表的共同部分：一条 = 一张图（可无）+ 一行标题 + 一行说明，
 * 子类给出每条的图片地址和文字。
 */
abstract class ItemAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected final List<T> list;
	/**
	 * Read only when a row is first created, so subclasses must set it in their constructor.
	 */
	protected int textColor = Color.WHITE;
	/** 图片的宽、高（dp），0 = 不要图 */
	protected int imageWidth;
	protected int imageHeight;

	ItemAdapter(Context context, List<T> list) {
		this.context = context;
		// A null list is replaced by a new empty list.
		this.list = list == null ? new ArrayList<T>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	abstract String imageOf(T item);

	abstract String titleOf(T item);

	abstract String textOf(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any convertView is taken to come from this adapter, so it is a LinearLayout laid out
		// like the rows built below.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			int pad = ScreenUtil.dpToPx(context, 5);
			row.setPadding(pad, pad, pad, pad);
			// The image size is read only when a row is created, so changing it later doesn't
			// resize rows that already exist.
			if (imageWidth > 0) {
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setBackgroundColor(0x33ffffff);
				row.addView(image, new LinearLayout.LayoutParams(ScreenUtil.dpToPx(context, imageWidth),
						ScreenUtil.dpToPx(context, imageHeight)));
			}
			// The first text view becomes the 14 sp title and the second the 12 sp text, placed
			// after the image when there is one.
			for (int i = 0; i < 2; i++) {
				TextView text = new TextView(context);
				text.setTextColor(textColor);
				text.setTextSize(i == 0 ? 14 : 12);
				row.addView(text);
			}
		}
		T item = getItem(position);
		int index = 0;
		// index moves past the image slot only when an image exists, matching the order in which
		// the row was built above.
		if (imageWidth > 0) {
			BaseActivity.displayImage(imageOf(item), (ImageView) row.getChildAt(index++));
		}
		setText((TextView) row.getChildAt(index++), titleOf(item));
		setText((TextView) row.getChildAt(index), textOf(item));
		return row;
	}

	private static void setText(TextView view, String text) {
		view.setText(text == null ? "" : text);
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
}
