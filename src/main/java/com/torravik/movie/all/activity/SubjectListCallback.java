/*
 * Handles the theme-list reply for SubjectListActivity, which arrives already as an ArrayList
 * rather than a JSON string. It clears the loading and no-network views, then either shows the
 * list through showThemeList or, when the activity has no theme key or the list is null or empty,
 * reports an IllegalDataException through onError, which brings noNetView back.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.view.View;

import com.squareup.okhttp.Request;
import com.tohai.media.player.danmaku.loader.IllegalDataException;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;

import java.util.ArrayList;

final class SubjectListCallback extends HttpCallback {
    final SubjectListActivity activity;

    SubjectListCallback(SubjectListActivity activity) {
        this.activity = activity;
    }

    /**
     * 拉取专题信息返回
     */
    @Override
    public void onResponse(Object response) {
        ArrayList subjects = (ArrayList) response;
        if (activity.loadingView != null) {
            // Views are changed only when their current state differs, so calling this more than
            // once leaves them consistent.
            if (activity.loadingView.isShown()) {
                activity.loadingView.hide();
            }
            if (activity.noNetView.isShown()) {
                activity.noNetView.setVisibility(View.GONE);
            }
            // Example: themeCode empty and themeId 0 counts as bad data even if subjects has
            // items.
            if ((TextUtils.isEmpty(activity.themeCode) && activity.themeId == 0)
                    || subjects == null || subjects.isEmpty()) {
                this.onError(null, new IllegalDataException(activity.getString(R.string.data_exception)));
            } else {
                SubjectListActivity.showThemeList(activity, subjects);
            }
        }
    }

    /**
     * 拉取专题信息失败
     */
    @Override
    public void onError(Request request, Exception e) {
        if (activity.loadingView != null) {
            if (!activity.noNetView.isShown()) {
                activity.noNetView.setVisibility(View.VISIBLE);
            }
            if (activity.loadingView.isShown()) {
                activity.loadingView.hide();
            }
        }
    }
}
