/*
 * Handles the update-check reply for AboutYODActivity. It parses the reply into
 * activity.updateInfo, then labels ivVersionState as a new version or as already the newest, by
 * comparing the server's appVersion with the installed version code.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.UpdateInfoBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.DeviceUtil;

final class UpdateInfoCallback extends HttpCallback {

    final AboutYODActivity activity;

    UpdateInfoCallback(AboutYODActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String data = (String) response;
        // A null ivVersionState skips parsing too, so updateInfo keeps its previous value.
        if (activity.ivVersionState != null) {
            try {
                activity.updateInfo = new Gson().fromJson(data, UpdateInfoBean.class);
                if (activity.updateInfo != null) {
                    // Only a strictly greater number counts as newer. For example, server 42
                    // against installed 42 shows the newest-version text.
                    if (activity.updateInfo.appVersion > DeviceUtil.getVersionCode(activity)) {
                        activity.ivVersionState.setText(R.string.new_version);
                    } else {
                        activity.ivVersionState.setText(R.string.is_most_new_version);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Log.e(activity.simpleName, "onError: " + e.toString());
    }
}
