/*
 * Handles the server reply to a collect or uncollect request on the play detail screen. It parses
 * the reply as JSON and, when the result is "success", flips movieInfo.collectStatus and sets the
 * given icon and label to match. Afterwards item 0 of the list is refreshed. A non-success result
 * and a network error both show the failure toast.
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

final class CollectToggleCallback extends HttpCallback {

    final PlayDetailActivity activity;
    final ImageView collectIcon;
    final TextView collectText;
    
    CollectToggleCallback(PlayDetailActivity activity, ImageView collectIcon, TextView collectText) {
        this.activity = activity;
        this.collectIcon = collectIcon;
        this.collectText = collectText;
    }

    @Override
    public final void onResponse(Object response) {
        String responseStr = (String) response;
        try {
            JSONObject jsonObj = new JSONObject(responseStr);
            // optString yields an empty string when "result" is absent, so a reply without that
            // key goes to the failure branch.
            String result = jsonObj.optString("result");
            // collectStatus: 0 = not collected, 1 = collected
            if ("success".equals(result) && activity.movieInfo.collectStatus == 0) {
                ToastUtil.showToast(activity, R.string.alreay_collect);
                activity.movieInfo.collectStatus = 1;
                collectIcon.setImageResource(R.mipmap.player_collect_ico_selected);
                collectText.setText(R.string.alreay_collect);
            } else if ("success".equals(result) && activity.movieInfo.collectStatus == 1) {
                ToastUtil.showToast(activity, R.string.cancel_collect);
                activity.movieInfo.collectStatus = 0;
                collectIcon.setImageResource(R.mipmap.player_collect_ico);
                collectText.setText(R.string.collect);
            } else {
                // Also reached on "success" when collectStatus is neither 0 nor 1, in which case
                // nothing is changed.
                ToastUtil.showToast(activity, R.string.fail_collect);
            }
            // Runs after all three branches, including failure, so item 0 is redrawn even when the
            // state did not change. A JSON parse error skips this step and is only logged.
            activity.rvContent.getAdapter().notifyItemChanged(0);
        } catch (JSONException e) {
            Log.e("", e.toString(), e);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.fail_collect);
    }
}
