/*
 * Builds one zoomable image page per entry of paths for a GalleryViewPager. A page loads from a
 * local file when its address starts with "/" and from the network otherwise. instantiateItem
 * creates and attaches each page and destroyItem detaches it. setPrimaryItem runs whenever the
 * pager settles: it hands the page's image view to the pager and reports a change of page to the
 * OnItemChangeListener. sharePhotoMode must be set before pages are built, because it only affects
 * pages created afterwards.
 */
package com.torravik.movie_v3.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torravik.movie.yod_v3.TouchView.FileTouchImageView;
import com.torravik.movie.yod_v3.TouchView.UrlTouchImageView;

import java.util.List;

/**
 * GalleryViewPager 的页：每页一张可缩放的图（网络地址用 UrlTouchImageView，本地文件用 FileTouchImageView）。
 * 当前页变了告诉 OnItemChangeListener，并把当前页的图交给 GalleryViewPager（它据此决定翻页还是拖图）。
 * urls 是每张图的原图地址，图片地址为空时显示它；sharePhotoMode（表情图）下图不缩放。
 */
public class GalleryAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> paths;
	private final String[] urls;
	public boolean sharePhotoMode;
	private OnItemChangeListener itemChangeListener;
	/**
	 * -1 matches no page, so the first setPrimaryItem call always reports, for example position 0
	 * when the gallery opens.
	 */
	private int currentPosition = -1;

	public GalleryAdapter(Context context, List<String> paths) {
		this(context, paths, null);
	}

	public GalleryAdapter(Context context, List<String> paths, String[] urls) {
		this.context = context;
		this.paths = paths;
		this.urls = urls;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		itemChangeListener = listener;
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String path = paths.get(position);
		// An empty path falls back to urls[position] only when urls exists and is long enough;
		// otherwise the empty path is displayed as it is.
		if (TextUtils.isEmpty(path) && urls != null && position < urls.length) {
			path = urls[position];
		}
		UrlTouchImageView page;
		if (path != null && path.startsWith("/")) {
			page = new FileTouchImageView(context);
		} else {
			page = new UrlTouchImageView(context);
		}
		if (sharePhotoMode) {
			// Removing the image's touch listener is what keeps it from zooming or panning in this
			// mode.
			page.getImageView().setOnTouchListener(null);
		}
		page.displayImage(path);
		container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return page;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).touchImageView = ((UrlTouchImageView) object).getImageView();
		// The pager calls this repeatedly for the same page, so the comparison limits the listener
		// to one call per actual change.
		if (position != currentPosition) {
			currentPosition = position;
			if (itemChangeListener != null) {
				itemChangeListener.onItemChange(position);
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key object returned by instantiateItem, so an identity check
		// is enough.
		return view == object;
	}
}
