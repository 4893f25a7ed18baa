// Stand-in for the Intertrust Wasabi DRM runtime. There is no licence service here: the runtime starts, but
// checkLicense always refuses (no licence is ever found or granted).
package com.intertrust.wasabi;

import android.util.Log;

public final class Runtime {
    /** Error code the stand-in gives for "no licence for this content". */
    public static final int ERROR_NO_LICENSE = -100019;
    public static final int ERROR_NOT_INITIALIZED = -100001;

    private static String storagePath;

    public enum Property {
        ROOTED_OK
    }

    private Runtime() {
    }

    public static void setProperty(Property property, Object value) {
        Log.d("Wasabi", "setProperty " + property + " = " + value);
    }

    public static void initialize(String path) throws ErrorCodeException {
        storagePath = path;
    }

    public static void checkLicense(String contentId) throws ErrorCodeException {
        if (storagePath == null) {
            throw new ErrorCodeException(ERROR_NOT_INITIALIZED, "runtime not initialized");
        }
        throw new ErrorCodeException(ERROR_NO_LICENSE, "no licence for " + contentId);
    }

    public static void shutdown() throws ErrorCodeException {
        storagePath = null;
    }
}
