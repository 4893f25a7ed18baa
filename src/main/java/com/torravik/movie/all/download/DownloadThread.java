/*
 * Downloads one movie task on a background thread. run first checks the stop, pause and network
 * conditions. It then builds an ordered URL list from the task's m3u8 playlist and fetches those
 * URLs one by one into the task's save directory, resuming each with an HTTP Range request from
 * the saved byte offset. Progress lives on the DownloadTask (downIndex, finished size, file name)
 * and is saved through DownloadManager, so a later run continues where this one stopped, as long
 * as the URL list is rebuilt in the same order. Other threads steer the loop through the pause,
 * stop and cancel flags, which are checked after every read.
 */
package com.torravik.movie.all.download;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.config.DisplayConstants;
import com.torravik.movie.all.drm.LicenseFetcher;
import com.torravik.movie.all.util.DeviceUtil;
import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.NetworkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载线程.<br>
 */
public final class DownloadThread implements Runnable {

    private static final String TAG = "DownloadThread";

    /**
     * 是否正在运行
     */
    boolean running = false;

    /**
     * 是否取消下载
     */
    boolean cancelFlag = false;

    /**
     * 暂停标识
     */
    volatile boolean pauseFlag;

    /**
     * 停止标识
     */
    volatile boolean stopFlag;

    /**
     * 等待WIFI标识
     */
    private volatile boolean waitWifiFlag;

    /**
     * 等待网络标识
     */
    private volatile boolean waitNetworkFlag;

    /**
     * 重试次数
     */
    private int retryCount;

    /**
     * m3u8 文件链接包含的真实 url 地址集合
     */
    private List<String> fileUrlList = null;

    /**
     * m3u8 链接指向的变种 url 列表 ，这些链接里在包含真实视频链接或者下一层子 m3u8 链接
     */
    private List<String> variantUrls = new ArrayList<String>();

    /**
     * 下载文件 保存地址
     */
    private String filePath;

    /**
     * 下载任务
     */
    DownloadTask task;

    /**
     * 下载管理类
     */
    private DownloadManager manager;

    /**
     * m3u8 链接
     */
    private String m3u8Url;


    /**
     * retryCount counts failed attempts on the current URL; it starts at 0 and is reset each time
     * the loop moves to the next URL.
     */
    DownloadThread(DownloadManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
        this.retryCount = 0;
    }

    /**
     * 清理下载目录
     */
    private void cleanupSavePath() {
        // Only a stopped task loses its files; pause and cancel keep the partial data for a later
        // resume.
        if (stopFlag) {
            if (!TextUtils.isEmpty(task.getDownloadSavePath())) {
                new DeleteDirThread(this).start();
            }
        }
    }

    /**
     * 准备好 m3u8 解析出来的 url 地址集合列表
     *
     * @throws IOException                 从 m3u8 url 加载 m3u8 文件失败时，抛出该类型的异常。
     * @throws M3u8UrlEmptyException       传入的 m3u8 链接为空时，抛出该类型的异常。
     * @throws M3u8ParseException          从 m3u8 链接下载下来的数据解析失败时，抛出该异常。
     * @throws M3u8NotFoundException       m3u8 文件不存在时，抛出该异常。
     */
    private void prepareUrlList() throws IOException {
        // The list is rebuilt on every run, and its order decides which URL a saved downIndex
        // points to. It holds the subtitle URL first (when videoType is 0 and one is set), then
        // the outer m3u8, then any nested m3u8 URLs added by parsePlaylist, then the collected
        // entry URLs.
        fileUrlList = new ArrayList<String>();

        //1.获取视频链接。 先顺序下载 m3u8
        String m3u8 = task.getM3u8();
        if (TextUtils.isEmpty(m3u8)) {
            // This IOException subtype reaches the generic IOException branch in run, which fails
            // the task with the data-error message.
            throw new M3u8UrlEmptyException("m3u8Url is null");
        }
        // fetchLicence reads m3u8Url, so it must not run before this assignment.
        m3u8Url = m3u8;
        //获取字幕的访问连接地址
        String subTitleUrl = task.getSubtitleUrl();

        if (task.getVideoType() == 0) {
            if (!TextUtils.isEmpty(subTitleUrl)) {
                fileUrlList.add(subTitleUrl);
            }
        }
        fileUrlList.add(m3u8);  // 加入 m3u8最外层地址

        //2.再解析 m3u8 链接
        parsePlaylist(m3u8);

        //解析完毕，将变种列表中符合条件的链接分离到 真实链接列表中
        for (String urlStr : variantUrls) {
            if (!TextUtils.isEmpty(urlStr))
                fileUrlList.add(urlStr);
        }
    }

    /**
     * 解析m3u8链接
     *
     * @param m3u8UrlStr m3u8 url
     */
    private void parsePlaylist(String m3u8UrlStr) throws IOException {
        // Entries are resolved against everything up to the last slash. For .../v/master.m3u8 the
        // prefix ends in /v/, so an entry a.ts becomes .../v/a.ts.
        URI uri = URI.create(m3u8UrlStr);
        int index = m3u8UrlStr.lastIndexOf('/');
        String urlPrifixStr = m3u8UrlStr.substring(0, index + 1);
        InputStream is = null;
        try {
            is = uri.toURL().openStream();
            List<a.a.a.a_2> medias = a.a.a.h.a(is).a_3;
            if (medias != null) {

                // A single entry ending in .m3u8 is treated as a nested playlist: its URL goes
                // into fileUrlList so it is downloaded too, and parsing recurses into it with that
                // URL's own prefix. Any other single entry, or a list of two or more, goes to
                // variantUrls.
                if (medias.size() == 1) {//这种情况下，有可能播放列表中只有下一层 m3u8 地址
                    a.a.a.a_2 media = medias.get(0);
                    if (media.a().toString().endsWith(".m3u8")) {
                        fileUrlList.add(urlPrifixStr + media.a());
                        parsePlaylist(urlPrifixStr + media.a());
                        return;
                    }
                }

                //将下面所有链接均加入到变种链接列表中
                for (a.a.a.a_2 media : medias) {
                    this.variantUrls.add(urlPrifixStr + media.a().toString());
                }
            }
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from opening the stream is rethrown as M3u8NotFoundException
            // so run can show the missing-resource message; a.a.a.g is mapped the same way to
            // M3u8ParseException.
            Log.e(TAG, "m3u8文件不存在", e);
            throw new M3u8NotFoundException("m3u8文件不存在");
        } catch (a.a.a.g e) {
            Log.e(TAG, "解析m3u8文件失败", e);
            throw new M3u8ParseException("解析m3u8文件失败");
        } finally {
            // Errors while closing are only logged, so they cannot replace an exception already
            // being thrown.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e2) {
                Log.e(TAG, "", e2);
            }
        }
    }

    /**
     * 线程运行
     */
    @Override
    public final void run() {
        running = true;
        // A task stopped before it starts only has its directory removed; a paused one simply
        // returns.
        if (stopFlag) {  //停止下载
            cleanupSavePath();
            running = false;
            return;
        }

        if (pauseFlag) { //暂停下载
            running = false;
            return;
        }

        // 检测可用网络
        if (!NetworkUtil.isNetworkConnected(YOUApplication.getInstance().getApplicationContext())) {
            // With no connection, allowNetworkType 2 marks the task failed; any other value leaves
            // it waiting for the network.
            if (task.getAllowNetworkType() == 2) {
                manager.markFailed(task);
            } else {
                manager.markWaitingNetwork(task);
            }
            running = false;
            return;
        }

        // allowNetworkType 1 also needs Wi-Fi, so without Wi-Fi the task waits instead of
        // downloading.
        if (!NetworkUtil.isWifiConnected(YOUApplication.getInstance().getApplicationContext())
                && (task.getAllowNetworkType() == 1)) {
            manager.markWaitingNetwork(task);
            running = false;
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            YOUApplication.getInstance().getExternalFilesDirs("movie_cache");
        }
        //设置任务状态 ，状态为运行中。
        task.setStatus(1);
        //检测下载资源保存到地址，文件目录不存在，创建目录
        if (TextUtils.isEmpty(task.getDownloadSavePath())) {
            // A new task gets a folder named by user id and current millisecond time under the
            // movie cache path. An existing path is reused, so a resumed task finds its earlier
            // files again.
            task.setDownloadSavePath(DownloadUtil.getMovieCachePath() + task.getUserId() + File.separator
                    + System.currentTimeMillis());
            File file = new File(task.getDownloadSavePath());
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        //先把状态修改了并通知
        if (!manager.closed) {
            task.setStatus(1);
            DownloadTaskDao.updateTask(task);
            DownloadManager.broadcastNotify(task, 2);
        }

        //获取下载链接列表
        try {
            // The two m3u8 exceptions must be caught before IOException, their supertype, to keep
            // their own messages. M3u8UrlEmptyException has no branch of its own and falls into
            // the IOException branch.
            prepareUrlList();
        } catch (M3u8NotFoundException e) {
            Log.e(TAG, "", e);
            failTask("影片资源不存在");
            return;
        } catch (M3u8ParseException e) {
            Log.e(TAG, "", e);
            failTask("影片资源格式错误");
            return;
        } catch (IOException e) {
            Log.e(TAG, "", e);
            failTask("影片数据错误");
            return;
        } catch (a.a.a.g e) {
            Log.e(TAG, "", e);
            failTask("解析m3u8失败");
        } catch (Exception e) {
            // For any other failure the connection state decides: offline only marks the task
            // failed with no message, while online fails it with the parse message.
            Log.e(TAG, "", e);
            if (!NetworkUtil.isNetworkConnected(YOUApplication.getInstance())) {
                manager.markFailed(task);
                running = false;
                return;
            } else {
                failTask("解析m3u8失败");
                return;
            }
        }

        //检测下载链接
        if (fileUrlList == null || fileUrlList.isEmpty()) {
            Log.e(TAG, "fileUrlList is empty");
            failTask("影片数据错误");
            return;
        } else {
            //首次下载某个影片，经过上面分析 或保存下来到下载链接 更新 到 task
            if (task.getTotalCount() == 0) {
                // A total count of 0 means the task has never been started, so progress begins at
                // the first URL. A resumed task keeps its saved downIndex, URL and byte offset.
                task.setTotalCount(fileUrlList.size());
                task.setFinishedCount(0);
                task.setDownIndex(0);//表示从哪个链接开始下载
                task.setDownloadTotalSize(0);
                task.setDownloadFinishedSize(0);
                task.setDownloadUrl(fileUrlList.get(0));
                manager.saveTask(task);
            }
        }
        // For videoType 0 a licence is fetched before the download and again after the last URL
        // finishes.
        if (task.getVideoType() == 0) {
            //预取 licence
            fetchLicence(0);
        }

        // The speed counters span the whole loop across URLs and are reset at each speed report.
        long tempReadSize = 0;//下载速度计
        long startTime = System.currentTimeMillis();//下载时间计算
        //下载循环
        while (true) {
            //程序结束逻辑
            if (cancelFlag || stopFlag || pauseFlag || waitNetworkFlag || waitWifiFlag) {
                // Also reached after a cancel break from the read loop and after each retry; only
                // a set stopFlag makes cleanupSavePath delete anything.
                cleanupSavePath();
                break;
            }

            //除上面列出来的之外的情况，正式开始下载
            HttpURLConnection conn = null;
            RandomAccessFile outStream = null;
            InputStream is = null;
            try {
                //1.初始化链接
                URL serverUrl = new URL(task.getDownloadUrl());
                conn = (HttpURLConnection) serverUrl.openConnection();
                // The 5 s connect and read timeouts turn a stalled server into an IOException,
                // which the retry branch below handles.
                conn.setConnectTimeout(5000);//设置链接超时时间
                conn.setReadTimeout(5000);//设置获取数据的超时时间
                conn.setUseCaches(true);//使用缓存
                // setFollowRedirects is static, so it applies to every HttpURLConnection created
                // afterwards in the process, not only this one.
                HttpURLConnection.setFollowRedirects(true);

                //下载之前设置 skip到已下载进度文件位置
                if (task.getDownloadFinishedSize() != 0) {
                    // When resuming, the request asks for bytes from the saved offset onward:
                    // after 1048576 bytes it sends bytes=1048576-. The file pointer is moved to
                    // the same offset below, so new bytes land right after the old ones.
                    conn.setRequestProperty("Range", "bytes=" + task.getDownloadFinishedSize() + "-");
                }

                conn.connect();//连接到开始连接

                //2.下载文件
                String targetFileName = "";
                // The file name is resolved once per URL and stored on the task, so a resume
                // writes into the same file; it is cleared when the loop moves to the next URL.
                if (TextUtils.isEmpty(task.getFileName())) {
                    targetFileName = resolveFileName(conn, task.getDownloadUrl());
                    task.setFileName(targetFileName);
                } else {
                    targetFileName = task.getFileName();
                }
                //根据url构建输出文件路径
                File aFile = new File(task.getDownloadSavePath(), targetFileName);
                //保证文件路径存在
                if (!aFile.getParentFile().isDirectory() && !aFile.getParentFile().mkdirs()) {
                    throw new IOException("无法创建下载目录");
                }
                //重新下载时删除旧文件
                if (aFile.exists() && task.getDownloadFinishedSize() == 0) {
                    // RandomAccessFile in rw mode does not truncate, so a fresh start deletes the
                    // old file; otherwise stale bytes would remain after the new data.
                    aFile.delete();
                }
                filePath = aFile.getAbsolutePath();//保存绝对路径地址

                //3.开始下载
                outStream = new RandomAccessFile(aFile, "rw");
                if (task.getDownloadFinishedSize() != 0) {
                    outStream.seek(task.getDownloadFinishedSize());
                }

                //每次读取的字节数
                int offset = 0;

                //获取下载资源总大小
                if (task.getDownloadTotalSize() == 0) {
                    // Read only while the stored total is 0. If the server sends no length,
                    // getContentLength gives -1, and that is what is stored.
                    long oldTotalSize = conn.getContentLength();
                    task.setDownloadTotalSize(oldTotalSize);
                }

                //下载文件到本地
                is = conn.getInputStream();//获取 url资源的字节流形式的输入流
                byte[] buffer = new byte[4096];
                long currentFinishedSize = task.getDownloadFinishedSize();
                long lastSaveTime = System.currentTimeMillis();
                // Each chunk is written, and the new finished size goes onto the task at once, so
                // a retry or later run resumes from the last byte written.
                while ((offset = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, offset);
                    currentFinishedSize += offset;
                    tempReadSize += offset;

                    long saveTime = System.currentTimeMillis() - lastSaveTime;
                    long spendTime = (System.currentTimeMillis() - startTime);

                    // 设置已经下载
                    task.setDownloadFinishedSize(currentFinishedSize);

                    //每2秒广播一次进度
                    if (spendTime > 2000L) {
                        // Speed is bytes per second over the window since the last report: 600000
                        // bytes in 2500 ms gives 600000 / 2.5 = 240000.
                        startTime = System.currentTimeMillis();
                        long speed = Double.valueOf(tempReadSize / (spendTime / 1000.0)).longValue();
                        task.setDownloadSpeed(speed);
                        manager.broadcastProgress(task);
                        tempReadSize = 0;
                    }
                    //每5秒更新一次
                    if (saveTime > 5000L && !cancelFlag) {
                        // markReady is called at most every 5 s, and not while a cancel is
                        // pending.
                        lastSaveTime = System.currentTimeMillis();
                        manager.markReady(task);
                    }
                    //取消时直接结束
                    if (cancelFlag) {
                        // A cancel leaves the read loop without any state change; the flag checks
                        // below skip it, and the outer loop then exits at its top check.
                        break;
                    }

                    if (cancelFlag || pauseFlag || stopFlag || waitNetworkFlag || waitWifiFlag) {
                        // For every other flag, progress is saved and reported first, so a paused
                        // or waiting task shows the bytes it already has.
                        manager.markReady(task);
                        manager.broadcastProgress(task);
                        break;
                    }
                }
                task.setDownloadFinishedSize(currentFinishedSize);


                //关闭输入输出流
                is.close();
                outStream.close();

                // The flag that ended the read sets the next state. Stop deletes the task and its
                // files, and pause keeps them for a resume. waitNetworkFlag marks the task failed,
                // and waitWifiFlag marks it waiting for the network.
                if (stopFlag) {
                    manager.markDeleted(task);
                    cleanupSavePath();
                    break;
                } else if (pauseFlag) {
                    manager.markPaused(task);
                    break;
                } else if (waitNetworkFlag) {
                    manager.markFailed(task);
                    break;
                } else if (waitWifiFlag) {
                    manager.markWaitingNetwork(task);
                    break;
                } else if (!cancelFlag) { //正常循环逻辑
                    //回到循环首部
                    if (task.getDownIndex() >= task.getTotalCount() - 1) {//下载列表到达列表尾部，结束
                        if (task.getVideoType() == 0) {
                            fetchLicence(0);
                        }
                        task.setFinishedCount(task.getTotalCount());
                        if (!manager.closed) {
                            // Completion sets status 4, removes the task from the manager's active
                            // map, persists it and sends broadcast type 7.
                            task.setStatus(4);
                            manager.tasks.remove(task.getId());
                            DownloadTaskDao.updateTask(task);
                            DownloadManager.broadcastNotify(task, 7);
                        }
                        break;
                    } else {
                        // Moving on resets the retry budget and the per-file progress.
                        // finishedCount becomes the new index + 1, so after index 0 completes it
                        // is 2.
                        retryCount = 0;
                        //获取任务下载列表中下一个任务
                        task.setDownIndex(task.getDownIndex() + 1);
                        task.setDownloadUrl(fileUrlList.get(task.getDownIndex()));
                        task.setFinishedCount(task.getDownIndex() + 1);
                        task.setDownloadFinishedSize(0);
                        task.setDownloadTotalSize(0);
                        task.setFileName("");
                        manager.saveTask(task);
                        manager.broadcastProgress(task);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "", e);

                // I/O failures are split by cause. Offline follows the same allowNetworkType rule
                // as at the start. Full storage and write errors fail at once, matched by the
                // exception message. Anything else is retried.
                if (!NetworkUtil.isNetworkConnected(YOUApplication.getInstance())) {
                    if (task.getAllowNetworkType() == 2) {
                        manager.markFailed(task);
                    } else {
                        manager.markWaitingNetwork(task);
                    }
                } else {
                    if (e.getMessage() != null && e.getMessage().indexOf("No space left on device") != -1) {
                        failTask("存储空间不足");
                    } else if (e.getMessage() != null && e.getMessage().indexOf("EIO (I/O error)") != -1) {
                        failTask("无法写入SD卡");
                    } else {
                        //发生其他异常的时候，重试次数未达上限时重试
                        if (retryCount < DisplayConstants.downloadRetryCount) {
                            // Up to DisplayConstants.downloadRetryCount retries per URL, each
                            // after a 1 s sleep. continue still runs the finally block, and the
                            // next attempt resumes from the saved offset.
                            retryCount++;
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e1) {
                                Log.e(TAG, "", e1);
                            }
                            continue;
                        }
                        // Once the retries are used up, a FileNotFoundException fails the task
                        // with the missing-resource message; any other exception text goes into
                        // the error.
                        if (e instanceof FileNotFoundException) {
                            failTask("影片资源不存在");
                        } else {
                            failTask("下载失败:" + e.toString());
                        }
                    }
                }
                // Every path through this handler that does not retry ends the download loop.
                break;
            } finally {
                // Closes the streams and disconnects on every exit from the try, including
                // exceptions and retries; close errors are only logged.
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e2) {
                    Log.e(TAG, "", e2);
                }
                try {
                    if (outStream != null)
                        outStream.close();
                } catch (IOException e2) {
                    Log.e(TAG, "", e2);
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        running = false;
    }

    /**
     * Records the error on the task and clears running. While the manager is open, it sets status
     * 5, removes the task from the active map, persists it and broadcasts NotifyType 9 with the
     * message under FailError.
     */
    private void failTask(String error) {
        Log.e(TAG, error);
        running = false;
        task.setError(error);
        if (!manager.closed) {
            task.setStatus(5);
            manager.tasks.remove(task.getId());
            DownloadTaskDao.updateTask(task);
            int taskId = task.getId();
            String failError = task.getError();
            Intent intent = new Intent("com.torravik.movie.all.download.notify");
            intent.putExtra("TaskId", taskId);
            intent.putExtra("NotifyType", 9);
            intent.putExtra("FailError", failError);
            YOUApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * 根据响应头或链接获取文件名
     */
    private static String resolveFileName(HttpURLConnection conn, String url) {
        // Header fields are walked by index until getHeaderField returns null; a null key at any
        // index fails equalsIgnoreCase and is skipped.
        int i = 0;
        while (true) {
            String mine = conn.getHeaderField(i);
            if (mine == null) {
                break;
            }
            if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
                // The value is lower-cased before matching, and the group takes everything after
                // filename=. So "attachment; filename=Dir/Part1.TS" gives part1.ts after baseName.
                // If baseName rejects the name, the header search stops and the URL is used
                // instead.
                Matcher m = Pattern.compile(".*filename=(.*)")
                        .matcher(mine.toLowerCase());
                if (m.find()) {
                    String name = baseName(m.group(1));
                    if (name != null) {
                        return name;
                    }
                    break;
                }
            }
            i++;
        }

        // The fallback is the text after the URL's last slash. If that is empty or rejected, as
        // for a URL ending in a slash, a random UUID name with .tmp is used.
        String suffix = baseName(url.substring(url.lastIndexOf('/') + 1));
        if (TextUtils.isEmpty(suffix)) {
            suffix = UUID.randomUUID() + ".tmp";
        }
        return suffix;
    }

    /**
     * 去掉文件名中的目录部分，无效时返回 null
     */
    private static String baseName(String name) {
        // Keeps only what follows the last slash or backslash, so a/b\c.ts gives c.ts. Empty, .
        // and .. become null, so callers fall back instead of using a name that refers to a
        // directory.
        if (name == null) {
            return null;
        }
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1);
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * Each call starts a separate LicenseFetcher for the m3u8Url set by prepareUrlList, with a
     * fresh LicenceRetryCallback that carries startCount as its attempt number.
     */
    void fetchLicence(int startCount) {
        new LicenseFetcher(
                YOUApplication.getInstance(),
                m3u8Url, task.getUserId(),
                DeviceUtil.getDeviceId2(YOUApplication.getInstance()), "tvod",
                new LicenceRetryCallback(this, startCount)
        ).start();

    }

}
