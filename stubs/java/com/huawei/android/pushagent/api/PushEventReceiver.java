// Stand-in for the Huawei push SDK's event receiver that apps extend (see PushReceiver for the delivery).
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
