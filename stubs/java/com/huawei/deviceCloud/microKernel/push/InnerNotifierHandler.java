// Stand-in for the Huawei push micro-kernel's default update notifier (used when the caller gives none);
// the stand-in framework never offers an update, so it has nothing to show.
package com.huawei.deviceCloud.microKernel.push;

import android.app.Activity;

import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;
import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;

public class InnerNotifierHandler implements IUpdateNotifier {
    private final MicroKernelFramework framework;
    private final Activity activity;

    public InnerNotifierHandler(MicroKernelFramework framework, Activity activity, Object extra) {
        this.framework = framework;
        this.activity = activity;
    }
}
