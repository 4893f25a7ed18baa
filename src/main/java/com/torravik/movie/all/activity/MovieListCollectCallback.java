/*
 * Handles the reply to a collect toggle made from the movie list icon. On a JSON "success" result,
 * it flips movieInfo.collectStatus between 0 and 1, swaps the icon between its lit and plain
 * images, and toasts the new state. Any other result, and any network error, shows the failure
 * toast. Unlike CollectToggleCallback, it changes no label and refreshes no list item.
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

 public final class MovieListCollectCallback extends HttpCallback {

    final PlayDetailActivity activity;
    final ImageView collectIcon;
    
    public MovieListCollectCallback(PlayDetailActivity activity, ImageView collectIcon) {
        this.activity = activity;
        this.collectIcon = collectIcon;
    }

    @Override
    public final void onResponse(Object response) {
        String responseStr = (String) response;
        try {
            JSONObject jsonObj = new JSONObject(responseStr);
            String result = jsonObj.optString("result");
            // collectStatus: 0 = not collected, 1 = collected
            if ("success".equals(result) && activity.movieInfo.collectStatus == 0) {
                ToastUtil.showToast(activity, R.string.alreay_collect);
                activity.movieInfo.collectStatus = 1;
                collectIcon.setImageResource(R.mipmap.movielist_collect_light_icon);
            } else if ("success".equals(result) && activity.movieInfo.collectStatus == 1) {
                ToastUtil.showToast(activity, R.string.cancel_collect);
                activity.movieInfo.collectStatus = 0;
                collectIcon.setImageResource(R.mipmap.movielist_collect_icon);
            } else {
                // Also reached when "result" is missing, because optString then yields an empty
                // string, and on "success" with a collectStatus other than 0 or 1.
                ToastUtil.showToast(activity, R.string.fail_collect);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, with an empty tag; the user sees no toast.
            Log.e("", e.toString(), e);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.fail_collect);
    }
}
