// Stand-in for the Huawei micro-kernel's configuration: release mode is only kept.
package com.huawei.deviceCloud.microKernel.config;

public class Configuration {
    private static boolean releaseMode;

    public static void setReleaseMode(boolean release) {
        releaseMode = release;
    }
}
