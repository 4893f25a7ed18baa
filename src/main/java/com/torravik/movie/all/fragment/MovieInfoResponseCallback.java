/*
 * Handles the JSON reply of an update-info request for MovieInfoFragment. It parses the reply into
 * UpdateInfoBean and starts a splash video download when a URL is present. It then caps the
 * application's activeCount and shows the update dialog. Failures are only logged.
 */
package com.torravik.movie.all.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.bean.UpdateInfoBean;
import com.torravik.movie.all.net.HttpCallback;

final class MovieInfoResponseCallback extends HttpCallback {
    final MovieInfoFragment owner;

    MovieInfoResponseCallback(MovieInfoFragment parameter) {
        this.owner = parameter;
    }


    @Override
    public final void onResponse(Object response) {
        // The response must be a String. This cast sits outside the try, so any other type throws
        // to the caller.
        String str = (String) response;

        // Nothing is parsed while the owner's loadingView is null.
        if (owner.loadingView != null) {
            try {
                UpdateInfoBean updateInfo = new Gson().fromJson(str, UpdateInfoBean.class);
                if (updateInfo != null) {
                    if (!TextUtils.isEmpty(updateInfo.videoUrl)) {
                        MovieInfoFragment.downloadSplashVideo(owner, updateInfo.videoUrl);
                    }
                    // xTime is capped at 20: 35 becomes 20 and 8 stays 8.
                    YOUApplication.activeCount = Math.min(updateInfo.xTime, 20);
                    MovieInfoFragment.showUpdateDialog(owner, updateInfo);
                }

            } catch (Exception e) {
                Log.e("MovieInfoFragment", e.toString(), e);
                // Errors from parsing, the download or the dialog are logged twice, once here and
                // once in onError.
                onError(null, e);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception exception) {
        Log.e("MovieInfoFragment", "onError: " + exception.toString());
    }

}
