// Stand-in for android.util.FloatMath (removed from the Android SDK in API 23, so not in the compile-time
// android.jar): float versions of the java.lang.Math functions that the code calls.
package android.util;

public final class FloatMath {

    private FloatMath() {
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }
}
