/*
 * Shows a full-screen share popup over the micro-video play screen. Each tap inflates
 * layout_movie_share and wraps it in a match-parent PopupWindow. It then binds the root area, the
 * cancel button and three share rows to listeners that each receive the activity and this popup.
 * Finally it shows the popup at the bottom of the activity root. A new popup and new listeners are
 * built on every tap.
 */
package com.torravik.movie.all.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.CommentSortAscClickListener;
import com.torravik.movie.all.activity.CommentSortDescClickListener;
import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.activity.PopupCancelClickListener;
import com.torravik.movie.all.activity.PopupDismissClickListener;
import com.torravik.movie.all.activity.PopupShareClickListener;

final class ShareClickListener implements View.OnClickListener {

    final MicroVideoPlayAdapter adapter;

    ShareClickListener(MicroVideoPlayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MicroVideoPlayActivity activity = adapter.activity;
        View sharePopupView = View.inflate(activity, R.layout.layout_movie_share, null);
        // The popup is sized to fill the screen in both directions, so the rl_root area spans the
        // whole popup.
        PopupWindow popupWindow = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopupView.findViewById(R.id.rl_root).setOnClickListener(new PopupDismissClickListener(activity, popupWindow));
        sharePopupView.findViewById(R.id.tv_cancel).setOnClickListener(new PopupCancelClickListener(activity, popupWindow));
        sharePopupView.findViewById(R.id.ll_palyer_share_wechat).setOnClickListener(new CommentSortAscClickListener(activity, popupWindow));
        sharePopupView.findViewById(R.id.ll_palyer_share_friends).setOnClickListener(new CommentSortDescClickListener(activity, popupWindow));
        sharePopupView.findViewById(R.id.ll_palyer_share_microblog).setOnClickListener(new PopupShareClickListener(activity, popupWindow));
        // Being focusable lets the popup receive key and touch input ahead of the activity, and
        // the transparent background drawable keeps the screen beneath visible.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        popupWindow.showAtLocation(activity.root, Gravity.BOTTOM, 0, 0);
    }
}
