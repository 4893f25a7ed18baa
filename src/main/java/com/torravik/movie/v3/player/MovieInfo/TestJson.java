/*
 * Test implementation of MovieInfoDelegate. It serves movie data parsed from the JSON string given
 * to its constructor, and otherwise answers with fixed values or does nothing. getMovieInfo parses
 * the JSON with Gson on the first call and caches the result, and isInForbiddenArea reads that
 * cache. Playback and lifecycle reports are only written to the log. Purchase calls set a static
 * isfree flag that isCanPlay returns, so one purchase unlocks playback for every instance until a
 * new instance is constructed and clears the flag.
 */
package com.torravik.movie.v3.player.MovieInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalrivia.playerui.DrawableIds;
import com.torravik.player.util.LogUtil;

import java.io.Serializable;
import java.net.URL;

public class TestJson implements MovieInfoDelegate, Serializable {

    private static final long serialVersionUID = -4582102003800126330L;
    private static final String TAG = TestJson.class.getSimpleName();
    /**
     * Raw JSON kept unparsed until the first call to getMovieInfo.
     */
    private String json;
    private MovieInfo movieInfo;
    /**
     * Shared by every instance. The constructor sets it to false, showPurchaseMoviePage and
     * buyMovieOrMember set it to true, and isCanPlay reports it.
     */
    static boolean isfree;
    public static Context context;

    public TestJson(String str) {
        json = str;
        // Resets the shared flag, so creating a delegate locks playback again even after an
        // earlier purchase.
        isfree = false;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    /**
     * data must be a View, or the cast throws ClassCastException. Toggling selected changes only
     * the view's look and stores nothing, so isCollected still returns false.
     */
    @Override
    public void collectMovie(Object data) {
		((View) data).setSelected(!((View) data).isSelected());
    }

    /**
     * This overload is not part of MovieInfoDelegate, so it can only be reached through a TestJson
     * reference.
     */
    public void shareMovie(Context activity, String movieId, int keynoteType) {
        Toast.makeText(activity, "分享1", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareMovie(Context activity, String movieId, int keynoteType, String shareContent, String shareUrl) {
        Toast.makeText(activity, "分享2", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadMovie(Context activity, View view) {
    }

    @Override
    public int isDownloaded() {
        return 0;
    }

    @Override
    public void commentWithKeynotes(Context activity, int keynoteType, int timeId) {
    }

    @Override
    public void commentMovie(Context activity) {
    }

    @Override
    public boolean isCanPlay() {
        return isfree;
    }

    @Override
    public void showAnswerSheet(Context context) {
    }

    @Override
    public void showPurchaseMemberPage(Context context) {
    }

    @Override
    public void showExchangePage(Context context) {
    }

    @Override
    public void showPurchaseMoviePage(Context context) {
        // Opening the purchase page counts as a purchase here and unlocks playback at once.
        isfree = true;
    }

    @Override
    public void showMovieDetial(Context activity, String movieid) {
    }

    @Override
    public MovieInfo getMovieInfo() {
        // Lazy parse: the first call builds the MovieInfo and later calls return that same object,
        // so changes made to it persist. Malformed JSON makes Gson throw here, and a null json
        // string gives a null result.
        if (movieInfo == null) {
            movieInfo = new Gson().fromJson(json, MovieInfo.class);
        }
        return movieInfo;
    }

    @Override
    public void displayImage(ImageView imageView, String url, int imageType) {
        // Downloads and decodes the image on the calling thread, which blocks until the download
        // finishes. Any exception, such as a malformed URL or a failed connection, switches the
        // view to the stretched placeholder.
        try {
            URL url1 = new URL(url);
            Bitmap bitmap = BitmapFactory.decodeStream(url1.openStream());
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(DrawableIds.placeholder);
        }
    }

    @Override
    public boolean isLogined(Context context) {
        return true;
    }

    @Override
    public void login(Context context) {
    }

    @Override
    public void collectPlayTypeWithKeyId(Context context, String keyId, String keyType) {
    }

    @Override
    public boolean isAllowGPRS() {
        return false;
    }

    @Override
    public int getFirstPlayQualityLevelNoWifi() {
        return 0;
    }

    @Override
    public long getFreeDuration(Context activity) {
        // Ten minutes written as 10 * 60 * 1000 = 600000.
        return 10 * 60 * 1000;
    }

    @Override
    public int movieChargeStatus() {
        // 0 equals MovieCharge_Free.
        return 0;
    }

    @Override
    public float movieUnitPrice() {
        return 0;
    }

    @Override
    public void onResume(Context context) {
        LogUtil.log(TAG, "上报 - " + context.getClass().getSimpleName() + " activity onResume");
    }

    @Override
    public void onPause(Context context) {
        LogUtil.log(TAG, "上报 - " + context.getClass().getSimpleName() + " onpause");
    }

    @Override
    public void onSeekChangeEvent(Context context, int keynoteType, int videoTime, int totalTime, String movieId, int seek) {
        LogUtil.log(TAG, "上报 - seek:" + seek + "," + movieId + "," + videoTime + "," + totalTime + "," + keynoteType);
    }

    /**
     * Arguments bind by position. The second int, called startTime in the interface, is logged
     * here under the name keynoteType, and the last one is logged under the name isVip.
     */
    @Override
    public void onPlayFilmEvent(Context context, int keynoteType, String movieId, int time, int isVip) {
        LogUtil.log(TAG, "上报 - 开始播放:" + time + "," + movieId + "," + isVip + "," + keynoteType);
    }

    @Override
    public void onPauseFilmEvent(Context context, int keynoteType, String movieId, int time, int isVip) {
        LogUtil.log(TAG, "上报 - 暂停播放:" + time + "," + movieId + "," + isVip + "," + keynoteType);
    }

    @Override
    public void onStopFilmEvent(Context context, int keynoteType, String movieId, int time, int isVip, int plays) {
        LogUtil.log(TAG, "上报 - 停止播放:" + time + "," + movieId + "," + isVip + "," + plays + "," + keynoteType);
    }

    @Override
    public void onResumeFilmEvent(Context context, int keynoteType, String movieId, int time, int isVip) {
        LogUtil.log(TAG, "上报 - 恢复播放:" + time + "," + movieId + "," + isVip + "," + keynoteType + "," + keynoteType);
    }

    @Override
    public void onModifiedSettingEvent(Context context, int keynoteType, String movieId, int clearSta, int auform, int hdGraphic, int directionLock, int bright) {
        LogUtil.log(TAG, "上报 - 修改设置:" + movieId + "," + clearSta + "," + auform + "," + hdGraphic + "," + directionLock + "," + bright + "," + keynoteType);
    }

    @Override
    public void onChangeVolume(Context context, int keynoteType, String movieId, int time, int vol) {
        LogUtil.log(TAG, "上报 - 改变音量控制:" + vol + "," + keynoteType);
    }

    @Override
    public void onSetPlayAlert(Context context, String setId, int keynoteType, int send) {
        LogUtil.log(TAG, "设置播放提醒:" + send);
    }

    @Override
    public String getUserId(Context context) {
        // Fixed user and device ids, the same on every call.
        return "123";
    }

    @Override
    public String getDeviceId(Context context) {
        return "deviceId";
    }

    @Override
    public boolean isInForbiddenArea() {
        // Reads the cached movieInfo without parsing it. getMovieInfo must have run first, or this
        // throws NullPointerException.
        return movieInfo.isInForbiddenArea();
    }

    @Override
    public void showFeedback(Context context) {
    }

    @Override
    public boolean buyMovieOrMember(Context context, boolean isPurchaseVip) {
        // Always succeeds and unlocks playback, whether a membership or a single movie purchase
        // was asked for.
        isfree = true;
        return true;
    }

    @Override
    public void onLogStart() {
    }

    @Override
    public void userSelectHuDongStaue(Context context) {
    }

    @Override
    public void userSetSubtitle(Context context, int subtitle) {
    }

    @Override
    public void openActorDetail(Context context, String actorId) {
    }

    @Override
    public void useDemandExchange(Context context) {

    }

    @Override
    public int getUserType() {
        return 0;
    }

    @Override
    public void showNoNetView(Context context) {

    }

    @Override
    public boolean isWifeNetWork(Context context) {
        // Always reports a non-Wi-Fi network, and isAllowGPRS also returns false.
        return false;
    }
}
