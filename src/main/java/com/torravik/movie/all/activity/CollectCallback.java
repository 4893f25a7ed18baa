/*
 * Handles the server reply to a collect toggle by reading "result" from the JSON body. On
 * "success" it flips the activity's movieBaseInfo.collectStatus between 0 and 1, swaps the list
 * icon and shows a matching toast.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.widget.ImageView;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class CollectCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    final ImageView imageView;

    public CollectCallback(MicroVideoPlayActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException here.
        String responseJson = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            String result = jsonObject.optString("result");
            // The else-if keeps a status just set to 1 from being flipped back in the same call.
            if ("success".equals(result) && activity.movieBaseInfo.collectStatus == 0) {
                ToastUtil.showToast(activity, R.string.alreay_collect);
                activity.movieBaseInfo.collectStatus = 1;
                imageView.setImageResource(R.mipmap.movielist_collect_light_icon);
            } else if ("success".equals(result) && activity.movieBaseInfo.collectStatus == 1) {
                ToastUtil.showToast(activity, R.string.cancel_collect);
                activity.movieBaseInfo.collectStatus = 0;
                imageView.setImageResource(R.mipmap.movielist_collect_icon);
            } else {
                ToastUtil.showToast(activity, R.string.fail_collect);
            }
        } catch (JSONException e) {
            Log.e("", e.toString(), e);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.fail_collect);
    }
}
