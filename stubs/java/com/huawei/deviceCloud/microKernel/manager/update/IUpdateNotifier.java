// Stand-in for the Huawei micro-kernel's plugin-update notifier type (the stand-in framework offers no update,
// so it calls nothing on it).
package com.huawei.deviceCloud.microKernel.manager.update;

public interface IUpdateNotifier {
}
