/*
 * Handles the collect button on the micro-video play screen. Nothing happens until the activity
 * has movieBaseInfo. A logged-out user gets a toast and the login screen. A logged-in user
 * triggers a VideoCollectOperation.do request, and its reply goes to CollectCallback together with
 * the activity and the tapped view.
 */
package com.torravik.movie.all.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torravik.movie.all.activity.CollectCallback;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.ToastUtil;

final class CollectClickListener implements View.OnClickListener {

    final MicroVideoPlayAdapter adapter;

    CollectClickListener(MicroVideoPlayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MicroVideoPlayActivity activity = adapter.activity;
        // The clicked view must be an ImageView, because it is cast here and handed to
        // CollectCallback along with the activity.
        ImageView imageView = (ImageView) v;

        if (activity.movieBaseInfo != null) {
            // 判断 用户是否登陆 没有登陆跳转到登陆页面，已经登陆 则进行收藏影视
            if (!NetworkUtils.isLoggedIn(activity)) {
                ToastUtil.showToast(activity, "登录后才能收藏影片");

                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                // The operation toggles on the current state: collectStatus 0 sends operation 1,
                // and any other status (for example 1) sends operation 2.
                int operationType = activity.movieBaseInfo.collectStatus == 0 ? 1 : 2;
                ApiRequest apiRequest = new ApiRequest("VideoCollectOperation.do");
                // videoType is sent one higher than the activity stores it, so an activity value
                // of 0 goes out as 1.
                apiRequest.addParam("videoId", Integer.toString(activity.videoId))
                        .addParam("videoType", Integer.toString(activity.videoType + 1))
                        .addParam("operationType", Integer.toString(operationType));
                HttpRequests.requestString(apiRequest, new CollectCallback(activity, imageView));
            }
        }
    }
}
