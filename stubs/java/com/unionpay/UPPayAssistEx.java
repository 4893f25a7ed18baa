// Stand-in for the UnionPay plugin's UPPayAssistEx: startPayByJAR opens the plugin's pay screen (the stand-in
// com.unionpay.uppay.PayActivity) for the trade number; its answer comes back through onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
        // Always 0 here; the real call reports a missing plugin.
        return 0;
    }
}
