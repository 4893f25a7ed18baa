/*
 * Supplies one ImageLayout card per BaseMovieInfo for the carousel, reusing convertView only when
 * it is already an ImageLayout. Each card's tag records what it last showed. A repeat bind of the
 * same content therefore returns early without reloading the image.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;
import com.torravik.movie.yod_v3.widget.ImageLayout;

import java.util.List;

/**
 * CarouselLayout 的卡片：每条一张 ImageLayout，显示 cardImg（没有地址时显示 image 或 drawableId）。
 */
public class CarouselAdapter extends BaseAdapter {

	private final Context context;
	private final List<BaseMovieInfo> list;

	public CarouselAdapter(Context context, List<BaseMovieInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public BaseMovieInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageLayout layout = convertView instanceof ImageLayout ? (ImageLayout) convertView : new ImageLayout(context);
		BaseMovieInfo info = getItem(position);
		// 卡片移动时每步都会重绑，同一张图不再重新加载
		Object shown = TextUtils.isEmpty(info.cardImg) ? (Object) info : info.cardImg;
		if (shown.equals(layout.getTag())) {
			return layout;
		}
		layout.setTag(shown);
		// The image source is chosen in order: URL, then bitmap, then a nonzero drawable id; with
		// none of these the tag still changes but the image view keeps whatever it showed before.
		if (!TextUtils.isEmpty(info.cardImg)) {
			BaseActivity.displayImage(info.cardImg, layout.imageView);
		} else if (info.image != null) {
			layout.imageView.setImageBitmap(info.image);
		} else if (info.drawableId != 0) {
			layout.imageView.setImageResource(info.drawableId);
		}
		return layout;
	}
}
