/*
 * Handles the download of a splash video for MovieInfoFragment. When the reply string is
 * "Success", the video's name and URL are saved as the current splash preferences. If a splash
 * path was known, deleteOldVideos is then called with the new video name. Errors are only logged.
 */
package com.torravik.movie.all.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.PreferenceUtil;

final class SplashDownloadCallback extends HttpCallback {
    final MovieInfoFragment fragment;
    final String videoName;
    final String videoUrl;
    final String splashPath;

    SplashDownloadCallback(MovieInfoFragment fragment, String videoName, String videoUrl, String splashPath) {
        this.fragment = fragment;
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.splashPath = splashPath;
    }

    @Override
    public final void onResponse(Object response) {
        String res = (String) response;
        Log.e("MovieInfoFragment", "spalish 下载成功 路径: response --" + MovieInfoFragment.getSafeContext(fragment.context).getExternalCacheDir());
        // Any other reply, including null, leaves the saved splash preferences as they were.
        if ("Success".equals(res)) {
            PreferenceUtil.putPreference(MovieInfoFragment.getSafeContext(fragment.context), "splash_video_name", videoName);
            PreferenceUtil.putPreference(MovieInfoFragment.getSafeContext(fragment.context), "splash_video_url", videoUrl);
            // An empty or null splashPath skips the deleteOldVideos call.
            if (!TextUtils.isEmpty(splashPath)) {
                fragment.deleteOldVideos(videoName);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Log.e("MovieInfoFragment", "onError: " + e.toString());
    }
}
