/*
 * A horizontal thumbnail strip backed by a BaseAdapter. Each adapter item becomes one child of a
 * single horizontal LinearLayout inside the scroll view. Registering a DataSetObserver makes any
 * adapter change rebuild the whole strip. selectPosition marks one child selected and centres it.
 * The three listener interfaces report taps, scroll positions and flings to the owner.
 */
package com.torravik.movie.yod_v3.view.vertical_gallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 图集下方的缩略图条：adapter 的每一项横排一张，选中的一张 setSelected 并滚到中间。
 * 点一张：选中它并告诉 ItemListener；条被拖动告诉 ScrollListener；快速滑动告诉 FlingListener。
 */
public class TwoWayGallery extends HorizontalScrollView {

	public interface ItemListener {
		void onItemClick(TwoWayGallery gallery, int position);
	}

	public interface ScrollListener {
		void onScroll(TwoWayGallery gallery, int scrollX);
	}

	public interface FlingListener {
		void onFling(TwoWayGallery gallery, int velocityX);
	}

	private final LinearLayout strip;
	private BaseAdapter adapter;
	/**
	 * -1 means nothing is selected; fill() then marks no child.
	 */
	private int selectedPosition = -1;
	private ItemListener itemListener;
	private ScrollListener scrollListener;
	private FlingListener flingListener;

	/**
	 * Rebuilds every thumbnail on any adapter change; selectedPosition survives the rebuild.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public TwoWayGallery(Context context) {
		this(context, null);
	}

	public TwoWayGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		strip = new LinearLayout(context);
		strip.setOrientation(LinearLayout.HORIZONTAL);
		addView(strip);
	}

	public void setGalleryAdapter(BaseAdapter galleryAdapter) {
		if (adapter != null) {
			// Unregistering stops the old adapter from rebuilding this strip later.
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = galleryAdapter;
		// Registering before the first fill means later notifyDataSetChanged calls also refresh
		// the strip. A null argument throws here.
		adapter.registerDataSetObserver(observer);
		fill();
	}

	private void fill() {
		// Every child is recreated: getView always receives null as convertView, so adapters
		// cannot recycle views.
		strip.removeAllViews();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			final int position = i;
			View item = adapter.getView(i, null, strip);
			// Reapplies the remembered selection to the freshly created views.
			item.setSelected(i == selectedPosition);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap selects first and then notifies, so the listener already sees the new
					// getSelectedPosition.
					selectPosition(position);
					if (itemListener != null) {
						itemListener.onItemClick(TwoWayGallery.this, position);
					}
				}
			});
			strip.addView(item);
		}
	}

	public void selectPosition(int position) {
		// Out-of-range positions are ignored, so any call on an empty strip does nothing and the
		// old selection stays.
		if (position < 0 || position >= strip.getChildCount()) {
			return;
		}
		selectedPosition = position;
		for (int i = 0; i < strip.getChildCount(); i++) {
			strip.getChildAt(i).setSelected(i == position);
		}
		final View item = strip.getChildAt(position);
		// Posted so it runs after layout has given the item its left and width. For example, an
		// item at left 300 with width 100 in a 400-wide gallery scrolls to 300 + 50 - 200 = 150.
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
			}
		});
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setItemListener(ItemListener listener) {
		itemListener = listener;
	}

	public void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	public void setFlingListener(FlingListener listener) {
		flingListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScroll(this, l);
		}
	}

	@Override
	public void fling(int velocityX) {
		// The fling listener is told after the scroller has already started moving.
		super.fling(velocityX);
		if (flingListener != null) {
			flingListener.onFling(this, velocityX);
		}
	}
}
