/*
 * Builds and shows a new share popup over the play detail screen on every tap. The popup fills the
 * screen and is anchored at the bottom of the activity's root view. Its background, cancel button
 * and three share rows are wired to listeners from the activity package, each built with the
 * activity and this window.
 */
package com.torravik.movie.all.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.ClearAndDismissClickListener;
import com.torravik.movie.all.activity.CommentMenuDismissListener;
import com.torravik.movie.all.activity.MenuDismissClickListener;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.activity.SortOptionOneClickListener;
import com.torravik.movie.all.activity.SortOptionZeroClickListener;

final class SharePopupClickListener implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	
	SharePopupClickListener(MovieDetailAdapter movieDetailAdapter) {
		this.adapter = movieDetailAdapter;
	}

	@Override
	public final void onClick(View v) {
		PopupWindow shareMenuWindow;
		PlayDetailActivity activity = this.adapter.activity;
		View inflate = View.inflate(activity, R.layout.layout_movie_share, null);
		// Both sizes set to FILL_PARENT make the popup cover the screen, so the layout's root view
		// receives taps outside the menu.
		shareMenuWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		inflate.findViewById(R.id.rl_root).setOnClickListener(new MenuDismissClickListener(activity, shareMenuWindow));
		inflate.findViewById(R.id.tv_cancel).setOnClickListener(new CommentMenuDismissListener(activity, shareMenuWindow));
		inflate.findViewById(R.id.ll_palyer_share_wechat).setOnClickListener(new SortOptionZeroClickListener(activity, shareMenuWindow));
		inflate.findViewById(R.id.ll_palyer_share_friends).setOnClickListener(new SortOptionOneClickListener(activity, shareMenuWindow));
		inflate.findViewById(R.id.ll_palyer_share_microblog).setOnClickListener(new ClearAndDismissClickListener(activity, shareMenuWindow));
		// A focusable popup with a background drawable receives the back key and touches; the
		// transparent drawable keeps the screen behind it visible.
		shareMenuWindow.setFocusable(true);
		shareMenuWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
		// A fresh window is created on each tap, and nothing here dismisses an earlier one.
		shareMenuWindow.showAtLocation(activity.root, Gravity.BOTTOM, 0, 0);
	}
}
