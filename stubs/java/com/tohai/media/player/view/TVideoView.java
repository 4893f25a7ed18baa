// Stand-in for the tohai media player's video view: Android's VideoView, with the player's own callback types
// (BasePlayer.On*Listener) handed on from the MediaPlayer callbacks, release(boolean) and getPlayerType().
package com.tohai.media.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.tohai.media.player.BasePlayer;

public class TVideoView extends VideoView {
    /** Player type of the stand-in: Android's own MediaPlayer. */
    public static final int PLAYER_TYPE_ANDROID = 0;

    private BasePlayer current;

    public TVideoView(Context context) {
        super(context);
    }

    public TVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private BasePlayer wrap(MediaPlayer mp) {
        if (current == null || ((Wrapped) current).mediaPlayer != mp) {
            current = new Wrapped(mp);
        }
        return current;
    }

    public void setOnPreparedListener(final BasePlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(wrap(mp));
            }
        });
    }

    public void setOnCompletionListener(final BasePlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(wrap(mp));
            }
        });
    }

    public void setOnErrorListener(final BasePlayer.OnErrorListener listener) {
        super.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(wrap(mp), what, extra);
            }
        });
    }

    public void setOnInfoListener(final BasePlayer.OnInfoListener listener) {
        super.setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(wrap(mp), what, extra);
            }
        });
    }

    /** Stops playback and lets the player go; clearTargetState also forgets a pending start. */
    public void release(boolean clearTargetState) {
        // clearTargetState is not read. VideoView's stopPlayback always forgets a pending start,
        // so false acts like true here, unlike the player's own view, which keeps the target state
        // for false.
        stopPlayback();
        current = null;
    }

    public int getPlayerType() {
        return PLAYER_TYPE_ANDROID;
    }

    private static final class Wrapped implements BasePlayer {
        final MediaPlayer mediaPlayer;

        Wrapped(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }
    }
}
