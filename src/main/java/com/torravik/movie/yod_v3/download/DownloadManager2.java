/*
 * Keeps download tasks in a database table through an ORMLite DAO that dao() fetches from the
 * application's database helper on every call. Reads filter by user id, and findTask builds on
 * getTasks; writes create, update by id, delete, or set one column in bulk. SQL failures never
 * reach the caller: each method logs them and falls back to an empty list, null, or no change.
 */
package com.torravik.movie.yod_v3.download;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务表（ORMLite 表 download_task）：按用户查任务、加任务、删任务。
 * 新任务是 PENDDING 状态，由 DownloadService 接着下载。
 */
public class DownloadManager2 {

	private static DownloadManager2 instance;

	/**
	 * Lazily creates the single shared instance; synchronized so two threads cannot both see null
	 * and build two. Only addTask and deleteTask need it.
	 */
	public static synchronized DownloadManager2 getInstance() {
		if (instance == null) {
			instance = new DownloadManager2();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	static Dao<DownloadTask, Integer> dao() throws SQLException {
		return YodApplication.getInstance().getDatabaseHelper().getDao(DownloadTask.class);
	}

	/** 用户的全部任务 */
	public static List<DownloadTask> getTasks(String userId) {
		try {
			return dao().queryBuilder().where().eq("userId", userId).query();
		} catch (SQLException e) {
			LogUtil.e("DownloadManager2", "query: " + e);
			// An empty list instead of null lets callers such as findTask loop without a check.
			return new ArrayList<DownloadTask>();
		}
	}

	/** 按编号取任务，没有时为 null */
	static DownloadTask getTask(int taskId) {
		try {
			return dao().queryForId(taskId);
		} catch (SQLException e) {
			LogUtil.e("DownloadManager2", "query: " + e);
			return null;
		}
	}

	static void saveTask(DownloadTask task) {
		try {
			dao().update(task);
		} catch (SQLException e) {
			LogUtil.e("DownloadManager2", "update: " + e);
		}
	}

	/** 设置改了“允许移动网络下载”：所有任务改用这个网络类型 */
	public static void setAllowNetworkType(int allowNetworkType) {
		try {
			// The builder has no where clause, so the column changes on every row, for every user.
			UpdateBuilder<DownloadTask, Integer> update = dao().updateBuilder();
			update.updateColumnValue("allowNetworkType", allowNetworkType);
			update.update();
		} catch (SQLException e) {
			LogUtil.e("DownloadManager2", "update: " + e);
		}
	}

	/** 用户对这部影片的任务，没有时为 null */
	public static DownloadTask findTask(String userId, String movieId) {
		for (DownloadTask task : getTasks(userId)) {
			// A null movieId matches nothing, so the result is null even when the user has tasks.
			if (movieId != null && movieId.equals(task.getMovieId())) {
				return task;
			}
		}
		return null;
	}

	/** 按下载参数加一个任务 */
	public final DownloadTask addTask(DownloadParam param) {
		DownloadTask task = new DownloadTask();
		task.setUserId(param.userId);
		task.setMovieId(param.movieId);
		task.setCnName(param.cnName);
		task.setEnName(param.enName);
		task.setMovieSize(param.size);
		task.setMovieJson(param.movieJson);
		task.setPosterImg(param.posterImg);
		task.setDownType(param.downType);
		task.setMovieRate(param.movieRate);
		task.setAllowNetworkType(param.allowNetworkType);
		// The task is returned whether or not create succeeded; a failure shows only in the log.
		try {
			dao().create(task);
		} catch (SQLException e) {
			LogUtil.e("DownloadManager2", "add: " + e);
		}
		return task;
	}

	public final void deleteTask(DownloadTask task) {
		try {
			dao().delete(task);
		} catch (SQLException e) {
			LogUtil.e("DownloadManager2", "delete: " + e);
		}
	}
}
