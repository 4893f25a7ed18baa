/*
 * Inflates the load-more footer layout into this LinearLayout and exposes the bottom margin of its
 * loading view, so a caller can open up space under the loading indicator by setting the margin
 * and read it back.
 */
package com.torravik.movie.all.view.smoothlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torravik.movie.all.R;

public class SmoothListViewFooter extends LinearLayout {
	
	private Context context;
	View loadingView;

	public SmoothListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public SmoothListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public void setState(int state) {
	}
	
	public void setBottomMargin(int y) {
		// Negative values are ignored, so the margin keeps its previous value instead of being set
		// below zero.
		if (y >= 0) {
			// The cast holds only while the layout places ll_loading directly inside a
			// RelativeLayout; any other parent makes it throw ClassCastException.
			RelativeLayout.LayoutParams lp
					= (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
			lp.bottomMargin = y;
			loadingView.setLayoutParams(lp);
		}
	}
	
	public int getBottomMargin() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	private void initView(Context context) {
		this.context = context;
		RelativeLayout moreView = (RelativeLayout)LayoutInflater.from(this.context)
				.inflate(R.layout.loadmore_listview_footer, null);
		addView(moreView);
		// Both constructors call initView, so loadingView is set before either margin method can
		// run.
		loadingView = moreView.findViewById(R.id.ll_loading);
	}
	
}
