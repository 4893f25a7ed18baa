// Stand-in for the tohai media player's player interface (the engine is not rebuilt: the stand-in player is
// Android's own MediaPlayer behind view.TVideoView) with its callbacks.
package com.tohai.media.player;

public interface BasePlayer {
    interface OnPreparedListener {
        void onPrepared(BasePlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(BasePlayer player);
    }

    interface OnErrorListener {
        boolean onError(BasePlayer player, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(BasePlayer player, int what, int extra);
    }
}
