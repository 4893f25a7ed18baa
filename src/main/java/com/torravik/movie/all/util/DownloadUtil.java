/*
 * Turns a movie bean into a queued download. startDownload checks login and movie data and looks
 * in the local task store for an existing task. It then builds a DownloadParam from the bean and
 * stored preferences and hands it to bindDownloadService. That method starts and binds the
 * download service and runs a DownloadStarter once the service is bound. The two path helpers
 * choose between the primary storage volume and a second one from StorageUtil's volume map.
 */
package com.torravik.movie.all.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.download.DownloadParam;
import com.torravik.movie.all.download.DownloadService;
import com.torravik.movie.all.download.DownloadServiceConnection;
import com.torravik.movie.all.download.DownloadTaskDao;

import java.io.File;
import java.util.Map;

/**
 * 下载工具类
 */
public final class DownloadUtil {

    /**
     * 开始下载
     *
     * @param aContext
     * @param aShortMovieBean
     */
    public static void startDownload(Context aContext, MovieBaseInfoBean aShortMovieBean) {
        // 判断是否登录
        if (!NetworkUtils.isLogin(aContext)) {
            // When the user is not logged in, they are sent to the login screen and nothing is
            // queued.
            ToastUtil.showToast(aContext, R.string.go_login_download);
            LoginActivity.start(aContext);
            return;
        }

        // 检查影片数据是否完整
        if (!aShortMovieBean.checkData()) {
            ToastUtil.showToast(aContext, R.string.video_data_exception);
            return;
        }

        // 判断影片数据是否完整
        if (aShortMovieBean.videoType != 0 && TextUtils.isEmpty(aShortMovieBean.assertId)) {
            ToastUtil.showToast(aContext, R.string.video_data_exception);
            return;
        }

        // 这里检查一下是否已经下载了
        String userId = PreferenceUtil.getUserId(aContext);
        String movieId = String.valueOf(aShortMovieBean.videoId);
        String assertId = aShortMovieBean.assertId;
        int videoType = aShortMovieBean.videoType;
        Object lDownloadTaskBean = null;
        // Type 0 tasks are matched by user, assertId and movieId, and other types by user and
        // assertId only; any record found means the task already exists, and no new one is added.
        if (!TextUtils.isEmpty(movieId) || !TextUtils.isEmpty(assertId)) {
            if (videoType == 0) {
                lDownloadTaskBean = DownloadTaskDao.findTaskByUserMovie(userId, assertId, movieId);
            } else {
                lDownloadTaskBean = DownloadTaskDao.findTaskByAssert(userId, assertId);
            }
        }
        if (lDownloadTaskBean != null) {
            // 已经下载过该影片，任务记录已经存在直接返回
            ToastUtil.showToast(aContext, R.string.already_download);
            return;
        }

        // 组装下载参数
        DownloadParam lDownloadParams = new DownloadParam();
        lDownloadParams.userId = PreferenceUtil.getUserId(aContext);
        lDownloadParams.cnName = aShortMovieBean.cnName;
        lDownloadParams.enName = aShortMovieBean.enName;
        lDownloadParams.mvCaptionUrl = aShortMovieBean.captionUrl;
        lDownloadParams.videoType = aShortMovieBean.videoType;
        // movieId is set only for type 0 with a positive id; otherwise it keeps the DownloadParam
        // default.
        if (aShortMovieBean.videoType == 0 && aShortMovieBean.videoId > 0) {
            lDownloadParams.movieId = String.valueOf(aShortMovieBean.videoId);
        }
        if (!TextUtils.isEmpty(aShortMovieBean.assertId)) {
            lDownloadParams.assertId = aShortMovieBean.assertId;
        }
        // The stored clarity preference (2 if never set) picks which movieVideo entry to download.
        // If several entries share that rate, the last one wins. If none matches, m3u8 stays empty
        // and the download is aborted.
        lDownloadParams.movieRate = (int) PreferenceUtil.getPreference(aContext, "cache_clarity", 2);
        if (aShortMovieBean.movieVideo != null) {
            for (MovieBaseInfoBean.MovieVideo lMovieVideo : aShortMovieBean.movieVideo) {
                if (lMovieVideo.rate == lDownloadParams.movieRate) {
                    lDownloadParams.m3u8 = lMovieVideo.path;
                    lDownloadParams.size = lMovieVideo.size;
                }
            }
        }
        if (TextUtils.isEmpty(lDownloadParams.m3u8)) {
            ToastUtil.showToast(aContext, R.string.cannot_find_download_file);
            return;
        }

        // 寻找影片的横版图片地址
        if (aShortMovieBean.posters != null) {
            for (MovieBaseInfoBean.MovieImage lMovieImage : aShortMovieBean.posters) {
                // Only the poster named image3 supplies the list image, and the last such poster
                // wins; a missing one is only logged and does not stop the download.
                if ("image3".equals(lMovieImage.posterName)) {
                    lDownloadParams.listImg = lMovieImage.path;
                }
            }
        }
        if (TextUtils.isEmpty(lDownloadParams.listImg)) {
            Log.e("DownloadUtil", "影片：" + aShortMovieBean.cnName + "没有取到缓存需要的横版图");
        }

        // The stored flag maps to 2 when true and 1 when false; when the flag was never set the
        // default is false, which gives 1.
        boolean allowedNetworkType = (boolean) PreferenceUtil.getPreference(aContext, "allowed_network_type", false);
        if (allowedNetworkType) {
            lDownloadParams.allowNetworkType = 2;
        } else {
            lDownloadParams.allowNetworkType = 1;
        }

        // 开始下载
        bindDownloadService(aContext, new DownloadStarter(lDownloadParams, aContext));
    }

    /**
     * 绑定服务
     *
     * @param aContext
     * @param aAction
     */
    public static void bindDownloadService(Context aContext, ServiceAction aAction) {
        // 创建正在绑定中的回调
        DownloadServiceCallback listener = new DownloadServiceCallback(aAction);
        // 开启下载服务
        Intent intent = new Intent(aContext, DownloadService.class);
        // startService comes first because bindService below passes flags 0, without
        // BIND_AUTO_CREATE, so binding alone would not create the service; a started service also
        // keeps running after the binding ends.
        aContext.startService(intent);
        // 绑定到下载服务
        DownloadServiceConnection conn = new DownloadServiceConnection(aContext, listener);
        aContext.bindService(new Intent().setClass(aContext, DownloadService.class), conn, 0);
    }

    /**
     * 得到影片的缓存路径
     */
    public static String getMovieCachePath() {
        Map<String, File> lVolumes = StorageUtil.getStorageVolumes();
        boolean isNotMultiStorage = !StorageUtil.isMultiStorage();
        // The volume map always holds an "sdCard" entry, and it holds "externalSdCard" whenever it
        // has two or more volumes, so both lookups find a value; the second volume is used only
        // when more than one storage volume is present.
        if (isNotMultiStorage || lVolumes.size() < 2) {
            return lVolumes.get("sdCard").toString() + "/Android/data/" + YOUApplication.getInstance().getApplicationContext().getPackageName() + "/movie_cache/";
        } else {
            return lVolumes.get("externalSdCard").toString() + "/Android/data/" + YOUApplication.getInstance().getApplicationContext().getPackageName() + "/movie_cache/";
        }
    }

    /**
     * 返回存储的路径
     */
    public static String getStoragePath() {
        Map<String, File> lVolumes = StorageUtil.getStorageVolumes();
        boolean isNotMultiStorage = !StorageUtil.isMultiStorage();
        // Chooses the volume the same way as getMovieCachePath but returns the volume root,
        // without the app's cache subfolder.
        if (isNotMultiStorage || lVolumes.size() < 2) {
            return lVolumes.get("sdCard").toString();
        } else {
            return lVolumes.get("externalSdCard").toString();
        }
    }
}
