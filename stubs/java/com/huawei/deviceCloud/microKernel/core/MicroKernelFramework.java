// Stand-in for the Huawei micro-kernel plugin framework. The plugin download service is not rebuilt: the
// framework starts and stops, and a plugin check finds no update (nothing is downloaded, so nothing to cancel).
package com.huawei.deviceCloud.microKernel.core;

import android.app.Activity;
import android.util.Log;

import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;

public class MicroKernelFramework {
    private static MicroKernelFramework instance;
    private boolean started;

    private MicroKernelFramework() {
    }

    public static synchronized MicroKernelFramework getInstance(Activity activity) {
        if (instance == null) {
            instance = new MicroKernelFramework();
        }
        return instance;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void cancelDownload() {
    }

    public void checkSinglePlugin(String pluginName, IUpdateNotifier notifier) {
        Log.d("MicroKernel", "check " + pluginName + " (started " + started + "): no update");
    }
}
