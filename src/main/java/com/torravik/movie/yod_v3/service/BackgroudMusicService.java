/*
 * Keeps at most one MediaPlayer for looping background music. play() builds and asynchronously
 * prepares a player through prepareSound on first use, or restarts the existing one; pauseSound
 * and resumeSound toggle it through wasPaused, and releaseSound stops and frees it. onCreate
 * registers a MusicReceiver for the command action and onDestroy unregisters it before releasing
 * the player. onStartCommand takes a new url from the bgmusic extra and posts message 3 to
 * ServiceHandler, while the static send helpers let any Context broadcast a command code.
 */
package com.torravik.movie.yod_v3.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.torravik.movie.yod_v3.util.LogUtil;

/**
 * Plays one looping track from a URL. It is controlled by broadcasts on "com.torravik.musicpaly" that
 * carry a command code in EXTRA_DATE. The playing, ready and completed flags are static, so every
 * instance shares them.
 */
public class BackgroudMusicService extends Service {

    public static boolean playing = false;
    public static boolean ready = false;
    public static boolean completed = false;
    public static String EXTRA_DATE = "music_extra_date";
    /**
     * Set only by pauseSound and cleared by resumeSound, so resume restarts only a player this
     * service paused itself, not one that is still preparing.
     */
    private boolean wasPaused;
    MediaPlayer mediaPlayer;
    String currentUrl;
    Handler handler = new ServiceHandler(this);
    MusicReceiver musicReceiver;

    @Override
    public void onCreate() {
        // 注册广播
        super.onCreate();
        if (musicReceiver == null) {
            musicReceiver = new MusicReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torravik.musicpaly");
        registerReceiver(musicReceiver, intentFilter);
    }

    /**
     * 暂停播放
     */
    public final void pauseSound() {
        LogUtil.debug("Backgroundmusic", "this--->pauseSound");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            wasPaused = true;
        }
    }

    /**
     * 继续播放
     */

    public final void resumeSound() {
        LogUtil.debug("Backgroundmusic", "this--->continueSound");
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && wasPaused) {
            mediaPlayer.start();
            wasPaused = false;
        }
    }

    /**
     * 释放资源
     */
    public final void releaseSound() {
        LogUtil.debug("Backgroundmusic", "this--->releaseSound");
        // Stop is called only on a playing player; release runs for any non-null player, and
        // nulling the field makes the next play() build a fresh one through prepareSound.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            playing = false;
            System.out.println("releaseSound stop");
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        playing = false;
        mediaPlayer = null;
    }

    /**
     * 开始播放
     *
     * @param url 音乐地址
     */
    public final void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        currentUrl = url;
        try {
            // With no player, one is created and prepared for currentUrl; otherwise the existing
            // player is started again on its old data source, so a new url only takes effect after
            // releaseSound has cleared the player.
            if (mediaPlayer == null) {
                prepareSound();
            } else {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 创建播放器
     */
    public final void prepareSound() {

        try {
            if (!TextUtils.isEmpty(currentUrl)) {
                // The static playing flag turns true here, before asynchronous preparation has
                // finished or failed.
                playing = true;
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setDataSource(currentUrl);
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(new CompletionListener(this));//播放完毕
                // prepareAsync returns at once, so the player is not ready when this method ends;
                // the outcome is reported to the listeners that are given this service.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnErrorListener(new ErrorListener(this));//播放错误
                mediaPlayer.setOnPreparedListener(new PreparedListener(this));//准备完毕

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.debug("BackgroudMusicService", "onStartCommand");
        if (intent != null) {
            // Only a url that differs from currentUrl posts message 3 and replaces currentUrl;
            // repeating the same url changes nothing.
            if (!intent.getStringExtra("bgmusic").equals(currentUrl)) {
                handler.sendEmptyMessage(3);
                currentUrl = intent.getStringExtra("bgmusic");
            }
        }

        return super.onStartCommand(intent, Service.START_NOT_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the player is freed, so no later command broadcast
        // arrives during or after the release.
        unregisterReceiver(musicReceiver);
        releaseSound();
        super.onDestroy();
    }

    /**
     * Command codes carried in EXTRA_DATE are 1 play, 2 continue, 3 pause and 4 release; each
     * helper sends a broadcast with the shared action string.
     */
    public static void sendReleaseCommand(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.torravik.musicpaly");
        intent.putExtra(EXTRA_DATE, 4);
        context.sendBroadcast(intent);
    }

    public static void sendPauseCommand(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.torravik.musicpaly");
        intent.putExtra(EXTRA_DATE, 3);
        context.sendBroadcast(intent);
    }

    public static void sendPlayCommand(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.torravik.musicpaly");
        intent.putExtra(EXTRA_DATE, 1);
        context.sendBroadcast(intent);
    }

    public static void sendContinueCommand(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.torravik.musicpaly");
        intent.putExtra(EXTRA_DATE, 2);
        context.sendBroadcast(intent);
    }
}
