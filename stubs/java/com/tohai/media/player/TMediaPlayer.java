// Stand-in for the tohai media player engine (a native player library). The engine is not rebuilt: the player
// behind view.TVideoView is Android's own MediaPlayer, so loading the native libraries and profiling are only
// logged.
package com.tohai.media.player;

import android.util.Log;

public final class TMediaPlayer {
    private static boolean loaded;

    private TMediaPlayer() {
    }

    /** The loader is the vendor's native-library loader; nothing native is loaded by the stand-in. */
    public static void loadLibrariesOnce(Object libLoader) {
        if (!loaded) {
            loaded = true;
            Log.d("TMediaPlayer", "using android.media.MediaPlayer");
        }
    }

    public static void native_profileBegin(String libName) {
        Log.d("TMediaPlayer", "profileBegin " + libName);
    }

    public static void native_profileEnd() {
        Log.d("TMediaPlayer", "profileEnd");
    }
}
