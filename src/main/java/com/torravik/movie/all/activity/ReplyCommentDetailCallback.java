/*
 * Applies the comment-detail response to ReplyCommentActivity. On success it hides the no-network
 * and loading views, puts the detail into the adapter and list, and loads the header image; on
 * error it replaces the loader with the no-network view.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.CommentDetailBean;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.PreferenceUtil;

final class ReplyCommentDetailCallback extends HttpCallback {
    private final ReplyCommentActivity activity;

    ReplyCommentDetailCallback(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        CommentDetailBean bean = (CommentDetailBean) o;
        // When loadingView is null, both methods skip all UI work.
        if (activity.loadingView != null) {
            if (activity.noNetView.isShown()) {
                activity.noNetView.setVisibility(View.GONE);
            }
            if (activity.loadingView.isShown()) {
                activity.loadingView.hide();
            }

            if (bean != null) {
                activity.commentDetail = bean;
                // setDetail runs before setAdapter, so the list is attached with the new data
                // already in place. The adapter is dereferenced here without the null check used
                // in ReplyCommentCountCallback.
                activity.adapter.setDetail(bean);
                activity.lvComments.setAdapter(activity.adapter);
            }


            // The header image is set even when bean is null. A non-empty "comment_face"
            // preference URL loads with loading_usericon as the placeholder; otherwise logo_icon
            // is shown.
            String imgUrl = (String) PreferenceUtil.getPreference(activity.getApplicationContext(), "comment_face", "");
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.displayImagePlaceholder(activity.getApplicationContext(), imgUrl, activity.ivHeader, R.mipmap.loading_usericon);
            } else {
                activity.ivHeader.setImageResource(R.mipmap.logo_icon);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        if (activity.loadingView != null) {
            if (activity.loadingView.isShown()) {
                activity.loadingView.hide();
            }
            activity.noNetView.setVisibility(View.VISIBLE);
        }
    }
}
