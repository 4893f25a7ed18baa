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
    public final void onResponse(Object paramObject) {
        String str = (String) paramObject;

        // A null loadingView is taken to mean the fragment's view is gone, and the response is
        // then ignored.
        if (owner.loadingView != null) {
            try {
                UpdateInfoBean localUpdateInfoBean = new Gson().fromJson(str, UpdateInfoBean.class);
                if (localUpdateInfoBean != null) {
                    if (!TextUtils.isEmpty(localUpdateInfoBean.videoUrl)) {
                        MovieInfoFragment.downloadSplashVideo(owner, localUpdateInfoBean.videoUrl);
                    }
                    // Capped at 20: an xTime of 35 stores 20, and 5 stores 5. Negative values pass
                    // through unchanged.
                    YOUApplication.activeCount = Math.min(localUpdateInfoBean.xTime, 20);
                    MovieInfoFragment.showUpdateDialog(owner, localUpdateInfoBean);
                }

            } catch (Exception localException) {
                Log.e("MovieInfoFragment", localException.toString(), localException);
                // Parse and display failures are routed to onError, which only logs them.
                onError(null, localException);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception exception) {
        Log.e("MovieInfoFragment", "onError: " + exception.toString());
    }

}
