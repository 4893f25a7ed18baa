/*
 * Parses the share-info response into a new ShareMovieBean on the activity, reading title, desc
 * and shareUrl. ReplyCommentShareListener later reads these to build the share.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.ShareMovieBean;
import com.torravik.movie.all.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ReplyCommentShareInfoCallback extends HttpCallback {
    private final ReplyCommentActivity activity;

    ReplyCommentShareInfoCallback(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        if (!TextUtils.isEmpty(response)) {
            try {
                // The bean is replaced before parsing, so a JSONException from the constructor
                // leaves a new bean whose three fields were never set from the response. An empty
                // body keeps the previous shareMovie, and optString yields an empty string for a
                // missing key.
                activity.shareMovie = new ShareMovieBean();
                JSONObject jsonObject = new JSONObject(response);
                activity.shareMovie.title = jsonObject.optString("title");
                activity.shareMovie.desc = jsonObject.optString("desc");
                activity.shareMovie.shareUrl = jsonObject.optString("shareUrl");
            } catch (JSONException e) {
                Log.e("", "", e);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {

    }
}
