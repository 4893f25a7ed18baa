/*
 * Reads and writes download task rows with ORMLite, getting the Dao through a database helper that
 * is created lazily and cached on the application object. Lookups return null when a required user
 * id or asset id is empty or nothing matches. Every SQLException is logged and turned into null,
 * zero or no change instead of being thrown. Progress updates use raw SQL on the download_task
 * table, and queries filter by userId plus movieId, assertId or videoType. All data methods are
 * static.
 */
package com.torravik.movie.all.download;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.db.DownloadDatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * DownloadTask 数据库访问.
 */
public final class DownloadTaskDao {
    private static DownloadTaskDao instance = null;

    private DownloadTaskDao() {
    }

    /**
     * Creates the single instance on the first call; synchronized so that concurrent first calls
     * build one object.
     */
    public static synchronized DownloadTaskDao getInstance() {
        if (instance == null) {
            instance = new DownloadTaskDao();
        }
        return instance;
    }

    /**
     * 获取 DownloadTask 的 Dao, 需要时先创建数据库助手.
     * 
     * @return dao
     */
    static Dao<DownloadTask, Integer> getDao() {
        Dao<DownloadTask, Integer> dao = null;
        try {
            YOUApplication application = YOUApplication.getInstance();
            // The helper is fetched from OpenHelperManager once and kept on the application, so
            // later calls reuse the same helper.
            if (application.downloadDatabaseHelper == null) {
                application.downloadDatabaseHelper = OpenHelperManager.getHelper(application, DownloadDatabaseHelper.class);
            }
            dao = application.downloadDatabaseHelper.getDao(DownloadTask.class);
        } catch (SQLException e) {
            Log.e("DownloadProvider", "", e);
        }
        // Null when the helper or Dao lookup threw SQLException.
        return dao;
    }

    /**
     * 更新.
     * 
     * @param task 任务
     */
    public static void updateTask(DownloadTask task) {
        try {
            Dao<DownloadTask, Integer> dao = getDao();
            // Writes the task row matched by its id; a failure is logged and the caller is not
            // told.
            dao.update(task);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("DownloadProvider", "", e);
        }
    }

    /**
     * 更新电影的进度.
     * 
     * @param userId userId
     * @param movieId movieId
     * @param movieDuration movieDuration
     * @param lastSeePosition lastSeePosition
     * @return 影响条数
     */
    public static int updateMovieProgress(String userId,
                                          int movieId,
                                          int movieDuration,
                                          int lastSeePosition) {
        int rows = 0;
        try {
            // The two ints go into the text directly, userId is bound to the ? parameter and
            // movieId is written as a quoted string. For example, 5400, 120 and movieId 42 give
            // "set movieDuration=5400, lastSeePosition=120 where userId=? and movieId = '42'".
            String sql = "update download_task set movieDuration"
                         + "=" + movieDuration + ", lastSeePosition="
                         + lastSeePosition + " where userId=?"
                         + " and movieId = '" + movieId + "'";
            rows = getDao().executeRaw(sql, userId);
        } catch (SQLException e) {
            Log.e("DownloadProvider", "", e);
        }
        // Rows changed, or 0 when the statement failed.
        return rows;
    }

    /**
     * 更新资产.
     * 
     * @param userId userId
     * @param assertId assertId
     * @param movieDuration movieDuration
     * @param lastSeePosition lastSeePosition
     * @return 影响条数
     */
    public static int updateAssertProgress(String userId,
                                           String assertId,
                                           int movieDuration,
                                           int lastSeePosition) {
        int rows = 0;
        // An empty or null asset id returns 0 without touching the database.
        if (TextUtils.isEmpty(assertId)) {
            return 0;
        }
        try {
            String sql = "update "
                         + "download_task"
                         + " set "
                         + "movieDuration"
                         + "="
                         + movieDuration
                         + ", "
                         + "lastSeePosition"
                         + "="
                         + lastSeePosition
                         + " where "
                         + "userId"
                         + "=?"
                         + " and "
                         + "assertId"
                         + " = ?";
            // Both userId and assertId are bound parameters; only the two ints are part of the SQL
            // text.
            rows = getDao().executeRaw(sql, userId, assertId);
        } catch (SQLException e) {
            Log.e("DownloadProvider", "", e);
        }
        return rows;
    }

    /**
     * 查询任务.
     * 
     * @param id id
     * @return 根据Id查询任务
     */
    public static DownloadTask findById(Integer id) {
        DownloadTask task = null;
        try {
            // queryForId yields null when no row has this id; a SQLException also ends in null.
            task = getDao().queryForId(id);
        } catch (SQLException e) {
            Log.e("DownloadProvider", "", e);
        }
        return task;
    }

    /**
     * 查询用户任务.
     * 
     * @param userId userId
     * @return 查询用户任务
     */
    public static List<DownloadTask> queryUserTasks(String userId) {
        List<DownloadTask> tsks = null;
        // An empty or null user id returns null rather than an empty list, so callers must check
        // for null.
        if (!TextUtils.isEmpty(userId)) {
            try {
                Dao<DownloadTask, Integer> dao = getDao();
                QueryBuilder<DownloadTask, Integer> q = dao.queryBuilder();
                Where<DownloadTask, Integer> where = q.where();
                where.eq("userId", userId);
                q.orderBy("id", true);
                tsks = q.query();
            } catch (SQLException e) {
                Log.e("DownloadProvider", "", e);
            }
        }
        return tsks;
    }

    /**
     * 查询.
     * 
     * @param userId userId
     * @param assertId assertId
     * @param movieId movieId
     * @return 查询
     */
    public static DownloadTask findTaskByUserMovie(String userId, String assertId, String movieId) {
        List<DownloadTask> tsks = null;
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        try {
            Dao<DownloadTask, Integer> dao = getDao();
            QueryBuilder<DownloadTask, Integer> q = dao.queryBuilder();
            Where<DownloadTask, Integer> where = q.where();
            // Only movieId set matches userId and movieId, and only assertId set matches userId
            // and assertId. Both set matches userId and either id, built with ORMLite's and/or,
            // which combine the clauses already added.
            if (TextUtils.isEmpty(assertId) && !TextUtils.isEmpty(movieId)) {
                where.eq("userId", userId).and()
                    .eq("movieId", movieId);
            } else if (!TextUtils.isEmpty(assertId) && TextUtils.isEmpty(movieId)) {
                where.eq("userId", userId).and()
                    .eq("assertId", assertId);
            } else if (!TextUtils.isEmpty(assertId) && !TextUtils.isEmpty(movieId)) {
                where.and(where.eq("userId", userId),
                    where.or(where.eq("movieId", movieId),
                        where.eq("assertId", assertId)));
            }
            // No order is set, so when several rows match, which one comes first depends on the
            // database; no match gives null.
            tsks = q.query();
            if (tsks != null && !tsks.isEmpty()) {
                return tsks.get(0);
            }
        } catch (SQLException e) {
            Log.e("DownloadProvider", "", e);
        }
        return null;
    }

    /**
     * 查询.
     * 
     * @param userId userId
     * @param assertId assertId
     * @return 查询
     */
    public static DownloadTask findTaskByAssert(String userId, String assertId) {
        List<DownloadTask> tsks = null;
        // Only the asset id is checked for emptiness; userId goes into the query as given.
        if (TextUtils.isEmpty(assertId)) {
            return null;
        }
        try {
            Dao<DownloadTask, Integer> dao = getDao();
            QueryBuilder<DownloadTask, Integer> q = dao.queryBuilder();
            Where<DownloadTask, Integer> where = q.where();
            where.eq("userId", userId).and()
                .eq("assertId", assertId);
            tsks = q.query();
            if (tsks != null && !tsks.isEmpty()) {
                return tsks.get(0);
            }
        } catch (SQLException e) {
            Log.e("DownloadProvider", "", e);
        }
        return null;
    }

    /**
     * 查询列表.
     * 
     * @param userId userId
     * @param videoType videoType
     * @return 查询列表
     */
    public static List<DownloadTask> queryByVideoType(String userId, int... videoType) {
        List<DownloadTask> list = null;
        if (TextUtils.isEmpty(userId)) {
            return list;
        }
        // No types delegates to queryUserTasks. One type matches it exactly and two types match
        // either one, each combined with userId and sorted by id.
        if (videoType.length == 0) {
            list = queryUserTasks(userId);
        } else {
            try {
                Dao<DownloadTask, Integer> dao = getDao();
                QueryBuilder<DownloadTask, Integer> q = dao.queryBuilder();
                Where<DownloadTask, Integer> where = q.where();
                if (videoType.length == 1) {
                    where.eq("userId", userId).and()
                        .eq("videoType", videoType[0]);
                } else if (videoType.length == 2) {
                    where.and(where.eq("userId", userId),
                        where.or(where.eq("videoType",
                            videoType[0]),
                            where.eq("videoType", videoType[1])));
                }
                q.orderBy("id", true);
                list = q.query();
            } catch (SQLException e) {
                Log.e("DownloadProvider", "", e);
            }
        }
        return list;
    }
}
