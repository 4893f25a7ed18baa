/*
 * Handles the server's reply to an avatar upload started from LoginActivity. A non-empty JSON body
 * is parsed with Gson, and a status of 1 leads to two things: the three face URLs are written to
 * preferences, then the same values are posted in a LoginEvent on the default EventBus. Both
 * preferences and subscribers therefore end up with matching values. Parse failures are logged
 * under the activity's tag, and transport errors are only logged.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.UploadUserAvatarBean;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

final class AvatarUploadCallback extends HttpCallback {

    final LoginActivity activity;

    AvatarUploadCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String data = (String)response;
        // An empty or null body is dropped silently, so no preference changes and no event.
        if (!TextUtils.isEmpty(data)) {
            try {
                UploadUserAvatarBean uploadUserAvatarBean = new Gson().fromJson(data, UploadUserAvatarBean.class);
                // A body that parses to null, or any status other than 1, leaves preferences and
                // subscribers untouched.
                if (uploadUserAvatarBean != null && uploadUserAvatarBean.status == 1) {
                    LoginEvent loginEvent = new LoginEvent();
                    PreferenceUtil.putPreference(activity, "original_face", uploadUserAvatarBean.face);
                    PreferenceUtil.putPreference(activity, "popularity_face", uploadUserAvatarBean.popularityFace);
                    PreferenceUtil.putPreference(activity, "comment_face", uploadUserAvatarBean.commentFace);
                    loginEvent.popularityFace = uploadUserAvatarBean.popularityFace;
                    loginEvent.face = uploadUserAvatarBean.face;
                    loginEvent.commentFace = uploadUserAvatarBean.commentFace;
                    EventBus.getDefault().post(loginEvent);
                }
            } catch (Exception e) {
                Log.e(activity.simpleName, "onResponse: ", e);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Log.e(activity.simpleName, "onError: " + e.toString());
    }
}
