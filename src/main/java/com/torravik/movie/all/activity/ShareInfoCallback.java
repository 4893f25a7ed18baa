/*
 * Parses the share-details reply into a new ShareMovieBean on the activity, taking title, desc and
 * shareUrl from the JSON.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.ShareMovieBean;
import com.torravik.movie.all.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareInfoCallback extends HttpCallback {
    final MicroVideoPlayActivity activity;

    ShareInfoCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        // A null or empty reply leaves any earlier shareBean in place.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Assigned before parsing, so malformed JSON leaves a fresh, unfilled bean;
                // optString gives "" for absent keys.
                activity.shareBean = new ShareMovieBean();
                JSONObject jsonObject = new JSONObject(json);
                activity.shareBean.title = jsonObject.optString("title");
                activity.shareBean.desc = jsonObject.optString("desc");
                activity.shareBean.shareUrl = jsonObject.optString("shareUrl");
            } catch (JSONException e) {
                Log.e("", "", e);
            }
        }
    }

    /**
     * Failures are ignored, and shareBean keeps its previous value.
     */
    @Override
    public void onError(Request request, Exception e) {

    }
}
