/*
 * Runs downloads as one Worker per task on a two-thread pool. Live workers are tracked in the
 * running map, which every start and stop path locks. Callers go through addTask, startTask,
 * pauseTask, cancelTask and holdTasks. Each of these either submits a Worker through resumeTask or
 * sets a Worker's stopStatus, and the Worker records its own final status in finish. Stopping is
 * cooperative: a worker checks stopStatus before every read, so it halts within one buffer.
 */
package com.torravik.movie.yod_v3.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torravik.movie.v3.player.MovieInfo.Actor;
import com.torravik.movie.v3.player.MovieInfo.ClassicLine;
import com.torravik.movie.v3.player.MovieInfo.HighLight;
import com.torravik.movie.v3.player.MovieInfo.Knowledge;
import com.torravik.movie.v3.player.MovieInfo.MovieClip;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.MovieQuality;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StoragePaths;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载的执行：每个任务一个线程，把所选清晰度的影片（m3u8 与它的分片，或一个文件）、字幕和图片存进任务的目录
 * （文件名取地址的最后一段，与 DownloadTask.genOfflinePlayMovieJson 指向的本地文件一致），进度写回 download_task 表，
 * 每一步广播 ACTION_NOTIFY（TaskId、Status、FinishedCount、TotalCount）给下载列表。
 */
public class DownloadManager {

	public static final String ACTION_NOTIFY = "com.torravik.movie.yod_v3.download.notify";

	private static DownloadManager instance;

	/**
	 * Two threads, so at most two tasks download at once. Further Workers wait in the pool's queue
	 * but are already in running.
	 */
	private final ExecutorService threadPool = Executors.newFixedThreadPool(2);
	/** 正在下载的任务：编号 → 线程 */
	final Map<Integer, Worker> running = new HashMap<Integer, Worker>();

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	/** 下载文件的根目录（设置里选的存储卷下） */
	public static File getDownloadRoot(Context context) {
		Map<String, File> paths = StoragePaths.getStoragePaths();
		File volume = paths.get(UserUtil.getDownloadPathType(context));
		// Falls back to the "sdCard" volume when the chosen type has no entry in the storage map.
		return new File(volume != null ? volume : paths.get("sdCard"), "yod_v3/download");
	}

	public final void addTask(DownloadTask task) {
		try {
			// The row is inserted first; if the insert fails, the error is logged and the task is
			// not started.
			DownloadManager2.dao().create(task);
		} catch (java.sql.SQLException e) {
			LogUtil.e("DownloadManager", "add: " + e);
			return;
		}
		resumeTask(task);
	}

	/** 没有网络时等网络；只许 wifi 的任务不在 wifi 下时等 wifi；否则开一个线程下载（已在下载的不再开） */
	public final void resumeTask(DownloadTask task) {
		synchronized (running) {
			// The check and the put below happen under one lock, so two calls for the same id
			// can't both submit a Worker.
			if (running.containsKey(task.getId())) {
				return;
			}
			Context context = YodApplication.getInstance();
			if (!ScreenUtil.isNetworkAvailable(context)) {
				setStatus(task, DownloadTask.STATUS_WAITING_FOR_NETWORK);
				return;
			}
			if (task.getAllowNetworkType() != DownloadTask.ALLOW_NETWORK_TYPE_ALL && !ScreenUtil.isWifi(context)) {
				setStatus(task, DownloadTask.STATUS_WAITING_FOR_WIFI);
				return;
			}
			Worker worker = new Worker(task);
			running.put(task.getId(), worker);
			threadPool.submit(worker);
		}
	}

	public final void startTask(Integer taskId) {
		DownloadTask task = DownloadManager2.getTask(taskId);
		// Finished tasks are never restarted, and an unknown id is ignored.
		if (task != null && task.getStatus() != DownloadTask.STATUS_FINISHED) {
			resumeTask(task);
		}
	}

	public final void pauseTask(Integer taskId) {
		// A running Worker writes PAUSED itself when it stops; only a task with no Worker gets its
		// status set here.
		if (!stopWorker(taskId, DownloadTask.STATUS_PAUSED)) {
			DownloadTask task = DownloadManager2.getTask(taskId);
			if (task != null && task.getStatus() != DownloadTask.STATUS_FINISHED) {
				setStatus(task, DownloadTask.STATUS_PAUSED);
			}
		}
	}

	/** 删除任务：正在下载的由它的线程停下后删文件，其余在这里删 */
	public final void cancelTask(Integer taskId) {
		DownloadTask task = DownloadManager2.getTask(taskId);
		if (task == null) {
			return;
		}
		// The row is deleted before stopping. The Worker's finish on CANCELED only deletes files
		// and never saves the task.
		DownloadManager2.getInstance().deleteTask(task);
		if (!stopWorker(taskId, DownloadTask.STATUS_CANCELED)) {
			deleteFiles(task);
		}
		task.setStatus(DownloadTask.STATUS_CANCELED);
		notify(task);
	}

	/** 网络变了：无网络时全部停下等网络，非 wifi 时只许 wifi 的停下等 wifi */
	final void holdTasks(boolean onlyWifiTasks) {
		synchronized (running) {
			// Iterates over a copy because stopWorker removes entries from running. The lock is
			// reentrant, so the nested synchronized in stopWorker doesn't block.
			for (Worker worker : new ArrayList<Worker>(running.values())) {
				if (!onlyWifiTasks) {
					stopWorker(worker.task.getId(), DownloadTask.STATUS_WAITING_FOR_NETWORK);
				} else if (worker.task.getAllowNetworkType() != DownloadTask.ALLOW_NETWORK_TYPE_ALL) {
					stopWorker(worker.task.getId(), DownloadTask.STATUS_WAITING_FOR_WIFI);
				}
			}
		}
	}

	/** 停下所有线程，任务状态不变（服务或用户换了之后由 resumePendingTasks 接着下） */
	public final void shutdown() {
		synchronized (running) {
			for (Worker worker : running.values()) {
				// -1 makes finish skip the status update, so the saved status stays as it was.
				worker.stopStatus = -1;
			}
			running.clear();
		}
		// shutdownNow also interrupts the pool threads. instance is cleared only if no newer
		// manager has replaced it.
		threadPool.shutdownNow();
		synchronized (DownloadManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private boolean stopWorker(Integer taskId, int status) {
		synchronized (running) {
			// Removing the entry at once frees the id for resumeTask; the Worker itself notices
			// stopStatus at its next read.
			Worker worker = running.remove(taskId);
			if (worker == null) {
				return false;
			}
			worker.stopStatus = status;
			return true;
		}
	}

	private static void setStatus(DownloadTask task, int status) {
		task.setStatus(status);
		DownloadManager2.saveTask(task);
		notify(task);
	}

	static void notify(DownloadTask task) {
		Intent intent = new Intent(ACTION_NOTIFY);
		intent.putExtra("TaskId", task.getId());
		intent.putExtra("Status", task.getStatus());
		intent.putExtra("FinishedCount", task.getFinishedCount());
		intent.putExtra("TotalCount", task.getTotalCount());
		YodApplication.getInstance().sendBroadcast(intent);
	}

	private static void deleteFiles(DownloadTask task) {
		if (!TextUtils.isEmpty(task.getDownloadSavePath())) {
			File[] files = new File(task.getDownloadSavePath()).listFiles();
			if (files != null) {
				for (File f : files) {
					f.delete();
				}
			}
			new File(task.getDownloadSavePath()).delete();
		}
	}

	/** 所选清晰度的影片地址；没有该清晰度时用标清 */
	static String streamUrl(MovieInfo info, int movieRate) {
		// Unknown rates fall to standard. For example, rate HIGH with highQulity null or an empty
		// url also gives the standard url, and the result is null if that is missing too.
		MovieQuality quality = movieRate == DownloadTask.MOVIE_RATE_HIGH ? info.highQulity
				: movieRate == DownloadTask.MOVIE_RATE_SUPER ? info.superQulity : info.standardQulity;
		if (quality == null || TextUtils.isEmpty(quality.url)) {
			quality = info.standardQulity;
		}
		return quality == null ? null : quality.url;
	}

	/** 离线播放要用到的字幕与图片 */
	private static List<String> extraUrls(MovieInfo info) {
		List<String> urls = new ArrayList<String>();
		urls.add(info.getSubtitle());
		if (info.getClips() != null) {
			for (MovieClip clip : info.getClips()) {
				urls.add(clip.getScreenShot());
			}
		}
		if (info.getHighlights() != null) {
			for (HighLight light : info.getHighlights()) {
				urls.add(light.getScreenShot());
			}
		}
		if (info.getKnowledge() != null) {
			for (Knowledge knowledge : info.getKnowledge()) {
				urls.add(knowledge.getScreenShot());
			}
		}
		if (info.getLines() != null) {
			for (ClassicLine line : info.getLines()) {
				urls.add(line.getScreenShot());
			}
		}
		if (info.getActors() != null) {
			for (Actor actor : info.getActors()) {
				urls.add(actor.getPhoto());
				urls.add(actor.getScreenShot());
			}
		}
		// Only entries starting with "http" are kept, which also drops nulls; the subtitle comes
		// first when present.
		List<String> http = new ArrayList<String>();
		for (String url : urls) {
			if (url != null && url.startsWith("http")) {
				http.add(url);
			}
		}
		return http;
	}

	private static String fileName(String url) {
		// Drops the query and keeps the last path segment, so ".../v/seg01.ts?k=1" gives
		// "seg01.ts". Items that share a last segment map to the same file.
		String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** 一个任务的下载线程；stopStatus 不为 0 时在下一块数据前停下，任务记为该状态（-1：状态不变） */
	final class Worker implements Runnable {
		final DownloadTask task;
		volatile int stopStatus;

		Worker(DownloadTask task) {
			this.task = task;
		}

		@Override
		public void run() {
			try {
				// A null or unparsable movieJson ends in the catch below with status ERROR.
				MovieInfo info = new Gson().fromJson(task.getMovieJson(), MovieInfo.class);
				String movieUrl = info == null ? null : streamUrl(info, task.getMovieRate());
				if (TextUtils.isEmpty(movieUrl)) {
					throw new IOException("no movie url");
				}
				File dir = new File(getDownloadRoot(YodApplication.getInstance()), String.valueOf(task.getId()));
				dir.mkdirs();
				task.setDownloadSavePath(dir.getPath());
				task.setDownloadUrl(movieUrl);

				// 播放列表存成本地文件，分片行改成分片的文件名；分片与字幕、图片依次下载
				List<String> items = new ArrayList<String>();
				if (fileName(movieUrl).endsWith(".m3u8")) {
					StringBuilder local = new StringBuilder();
					// The playlist is fetched without a Worker, so a stop request can't cut it
					// short.
					for (String line : new String(get(movieUrl, null), "UTF-8").split("\n")) {
						String trimmed = line.trim();
						if (trimmed.length() > 0 && !trimmed.startsWith("#")) {
							// Segment lines are resolved against the playlist URL, so relative and
							// absolute entries both work. Each is then rewritten to its bare file
							// name, so the local playlist points at sibling files; tag and blank
							// lines are copied trimmed.
							String segment = new URL(new URL(movieUrl), trimmed).toString();
							items.add(segment);
							trimmed = fileName(segment);
						}
						local.append(trimmed).append('\n');
					}
					write(new File(dir, fileName(movieUrl)), local.toString().getBytes("UTF-8"));
				} else {
					items.add(movieUrl);
				}
				items.addAll(extraUrls(info));
				task.setTotalCount(items.size());
				task.setStatus(DownloadTask.STATUS_RUNNING);
				DownloadManager2.saveTask(task);
				DownloadManager.notify(task);

				// Starting at finishedCount skips items an earlier run already saved, which relies
				// on the item list coming out in the same order each time. The item in progress
				// restarts from byte 0 because FileOutputStream truncates the file.
				for (int i = task.getFinishedCount(); i < items.size() && stopStatus == 0; i++) {
					task.setDownIndex(i);
					task.setFileName(fileName(items.get(i)));
					OutputStream file = new FileOutputStream(new File(dir, task.getFileName()));
					try {
						fetch(items.get(i), this, file);
					} finally {
						file.close();
					}
					// A stop during fetch leaves a partial file, so the count is not advanced for
					// that file.
					if (stopStatus != 0) {
						break;
					}
					task.setFinishedCount(i + 1);
					DownloadManager2.saveTask(task);
					DownloadManager.notify(task);
				}
				// Example: with 10 items and PAUSED set after 4, the result is finish(PAUSED). If
				// all 10 finished even though a stop came in, the result is FINISHED. CANCELED
				// always wins.
				int stop = stopStatus;
				finish(stop == DownloadTask.STATUS_CANCELED || task.getFinishedCount() < items.size() ? stop
						: DownloadTask.STATUS_FINISHED, null);
			} catch (Exception e) {
				LogUtil.e("DownloadManager", "task " + task.getId() + ": " + e);
				// A requested stop outranks the exception; if stopStatus is -1 from shutdown, the
				// saved status stays.
				finish(stopStatus == 0 ? DownloadTask.STATUS_ERROR : stopStatus, String.valueOf(e));
			}
		}

		private void finish(int status, String error) {
			synchronized (running) {
				// Removes only its own entry, because after stopWorker a new Worker for the same
				// id may already be registered.
				if (running.get(task.getId()) == this) {
					running.remove(task.getId());
				}
			}
			if (status == DownloadTask.STATUS_CANCELED) {
				deleteFiles(task);
			} else if (status != -1) {
				task.setError(error);
				setStatus(task, status);
			}
		}

		/** GET 一个地址的全部内容；给了线程时每块数据记下进度并看是否该停 */
		private byte[] get(String url, Worker worker) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			fetch(url, worker, out);
			return out.toByteArray();
		}

		/** GET 一个地址，内容依次写进 out；给了线程时每块数据记下进度并看是否该停 */
		private void fetch(String url, Worker worker, OutputStream out) throws IOException {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
				}
				// The content length is -1 when the server doesn't send it. Both sizes are per
				// file and reset for each item.
				task.setDownloadTotalSize(connection.getContentLength());
				task.setDownloadFinishedSize(0);
				long start = System.currentTimeMillis();
				InputStream in = connection.getInputStream();
				int done = 0;
				byte[] buffer = new byte[8192];
				int n;
				// stopStatus is checked before each read, so a stop takes effect within one 8 KB
				// buffer.
				while ((worker == null || worker.stopStatus == 0) && (n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					task.setDownloadFinishedSize(done);
					// Bytes per second since the request began, with the max avoiding division by
					// zero: 81920 bytes after 400 ms gives 204800.
					task.setDownloadSpeed(done * 1000L / Math.max(1, System.currentTimeMillis() - start));
				}
				in.close();
			} finally {
				connection.disconnect();
			}
		}
	}

	private static void write(File file, byte[] data) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
