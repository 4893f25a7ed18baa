// Stand-in for the Huawei push micro-kernel's report helper: the report to the push plugin is logged only
// (there is no Huawei push service here).
package com.huawei.deviceCloud.microKernel.push;

import android.content.Context;
import android.util.Log;

public class PlusReportHelper {
    public static void openPlusTask(Context context, String report, long delay, int type) {
        Log.d("PushMicrokernel", "report (type " + type + "): " + report);
    }
}
