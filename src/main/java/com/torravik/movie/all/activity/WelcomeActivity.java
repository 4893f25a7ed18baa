/*
 * Runs the splash screen. It plays a splash video cached under the external cache's yod folder
 * when preferences name one that exists there, or else a bundled video, and sends a base-info
 * report. WelcomeHandler receives delayed messages, and a skip button is wired to
 * WelcomeSkipClickListener. goToMain and onDestroy both clear every pending handler message, so no
 * delayed message arrives after leaving.
 */
package com.torravik.movie.all.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.d.a.b_2;
import com.torravik.movie.all.R;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.DeviceUtil;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.view.MyVideoView;

import java.io.File;

public class WelcomeActivity extends BaseActivity {

    @Bind(R.id.vv_welcome)
    MyVideoView videoView;

    @Bind(R.id.tv_skip)
    TextView tvSkip;

    WelcomeHandler splashHandler;

    /**
     * Needs splashHandler from onCreate; called earlier, the first line throws. Messages are
     * cleared before MainActivity starts, so the timers cannot trigger a second start.
     */
    static void goToMain(WelcomeActivity activity) {
        activity.splashHandler.removeCallbacksAndMessages(null);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        videoView.setOnErrorListener(new WelcomeMediaErrorListener(this));

        // Play a downloaded splash video if one is cached, otherwise the bundled one
        String rootPath = getExternalCacheDir() + "/yod";
        File dir = new File(rootPath);
        // Any of three misses falls back to playDefaultVideo: no folder, no stored name, or no
        // file by that name.
        if (dir.exists() && dir.isDirectory()) {
            String name = (String) PreferenceUtil.getPreference(this, "splash_video_name", "");
            if (!TextUtils.isEmpty(name)) {
                File target = new File(rootPath, name);
                if (target.exists() && target.isFile()) {
                    // Builds a plain path for the URI. For example, name intro.mp4 becomes
                    // <cache>/yod/intro.mp4.
                    name = rootPath + "/" + name;
                    videoView.setVideoURI(Uri.parse(name));
                    videoView.start();
                } else {
                    playDefaultVideo();
                }
            } else {
                playDefaultVideo();
            }
        } else {
            playDefaultVideo();
        }

        String appVersion = Integer.toString(DeviceUtil.getVersionCode(this));
        String macAddress = DeviceUtil.getMacAddress(this);
        String manufacturer = DeviceUtil.getManufacturer();
        // Reports version code, manufacturer and MAC address. No callback is passed, so nothing on
        // this screen reacts to the reply.
        ApiRequest request = new ApiRequest("BaseInfoReport.do");
        request.addParam("appVersion", appVersion).addParam("manufacturer", manufacturer).addParam("macAddr", macAddress);
        HttpRequests.requestString(request, null);

        tvSkip.setOnClickListener(new WelcomeSkipClickListener(this));

        splashHandler = new WelcomeHandler(this);
        // Message 0 is due after 2000 ms and message 1 after 5000 ms. Both are dropped if goToMain
        // or onDestroy runs first.
        splashHandler.sendEmptyMessageDelayed(0, 2000);
        splashHandler.sendEmptyMessageDelayed(1, 5000);
    }

    final void playDefaultVideo() {
        // android.resource URIs take a numeric resource id after the package name. This literal
        // must stay in step with the generated id it refers to.
        Uri uri = Uri.parse("android.resource://" + getPackageName()
                + "/2131099648");
        videoView.setVideoURI(uri);
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The b_2 calls here are mirrored in onPause with the this and simpleName arguments
        // swapped between a and b.
        b_2.b(this);
        b_2.a(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
        b_2.b(simpleName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onCreate set the handler. Clearing messages keeps
        // delayed messages from reaching WelcomeHandler after destruction.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
            splashHandler = null;
        }
    }

}
