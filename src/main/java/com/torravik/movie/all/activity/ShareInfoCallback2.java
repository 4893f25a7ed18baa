/*
 * Fills the activity's shareInfo with the title, desc and shareUrl from a JSON reply. An empty
 * reply and a network error both leave shareInfo unchanged.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.ShareMovieBean;
import com.torravik.movie.all.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareInfoCallback2 extends HttpCallback {
    final PlayDetailActivity activity;

    ShareInfoCallback2(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (!TextUtils.isEmpty((String) response)) {
            try {
                // A new bean is set before parsing, so a malformed reply leaves shareInfo as an
                // empty bean rather than the previous one.
                activity.shareInfo = new ShareMovieBean();
                JSONObject json = new JSONObject((String) response);
                // optString gives an empty string for any absent key, so missing fields become
                // empty rather than null.
                activity.shareInfo.title = json.optString("title");
                activity.shareInfo.desc = json.optString("desc");
                activity.shareInfo.shareUrl = json.optString("shareUrl");
            } catch (JSONException e) {
                Log.e(activity.simpleName, "", e);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
 
    }
}
