/*
 * Does the same collect toggle for the player screen. On a "success" result it flips
 * movieBaseInfo.collectStatus, updates both the icon and the label text, then rebinds row 0 of the
 * activity's RecyclerView.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CollectCallbackWithText extends HttpCallback {
    final MicroVideoPlayActivity activity;

    final ImageView imageView;

    final TextView textView;

    CollectCallbackWithText(MicroVideoPlayActivity activity, ImageView iv, TextView textView) {
        this.activity = activity;
        this.imageView = iv;
        this.textView = textView;
    }

    @Override
    public void onResponse(Object response) {
        String responseJson = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            String result = jsonObject.optString("result");
            // Example: status 0 with "success" becomes status 1 with the selected icon and
            // collected label, and a second success returns it to 0.
            if ("success".equals(result) && activity.movieBaseInfo.collectStatus == 0) {
                ToastUtil.showToast(activity, R.string.alreay_collect);
                activity.movieBaseInfo.collectStatus = 1;
                imageView.setImageResource(R.mipmap.player_collect_ico_selected);
                textView.setText(R.string.alreay_collect);
            } else if ("success".equals(result) && activity.movieBaseInfo.collectStatus == 1) {
                ToastUtil.showToast(activity, R.string.cancel_collect);
                activity.movieBaseInfo.collectStatus = 0;
                imageView.setImageResource(R.mipmap.player_collect_ico);
                textView.setText(R.string.collect);
            } else {
                ToastUtil.showToast(activity, R.string.fail_collect);
            }
            // Runs for every parsed reply, including the failure branch, so row 0 always rebinds
            // from the current state.
            activity.rvContent.getAdapter().notifyItemChanged(0);
        } catch (JSONException e) {
            Log.e("", e.toString(), e);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.fail_collect);
    }
}
