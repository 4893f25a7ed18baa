/*
 * Opens the SQLite database that stores download tasks through ORMLite. On first open it creates
 * the task table, and when upgrading from schema version 2 it adds two columns. DAOs come from
 * getDataDao, which keeps one per entity class in a map shared by all instances until close clears
 * it.
 */
package com.torravik.movie.all.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torravik.movie.all.download.DownloadTask;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DownloadDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "youdb.db";
    /**
     * Raising this value makes ORMLite call onUpgrade. onUpgrade acts only when the stored version
     * is 2, so a database at any other older version gets no change.
     */
    private static final int DATABASE_VERSION = 3;
    private Class[] classes = null;
    private static Map<String, Dao> daoMap = new HashMap<String, Dao>();

    public DownloadDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        classes = new Class[] { DownloadTask.class };

    }

    @Override
    public void onCreate(SQLiteDatabase database,
            ConnectionSource connectionSource) {
        try {
            for (int i = 0; i < classes.length; i++) {
                TableUtils.createTable(connectionSource, classes[i]);
            }
        } catch (SQLException e) {
            Log.e(DownloadDatabaseHelper.class.getName(),
                    "Can't create database", e);
            // The exception is rethrown unchecked because onCreate cannot throw SQLException, so
            // opening the database fails instead of going on without tables.
            throw new RuntimeException(e);

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database,
            ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 2 tables lack the videoType and assertId columns that DownloadTask maps. Both
        // are added with defaults, so existing rows read as type 0 with an empty id. A failure is
        // only logged and the open still completes.
        if(oldVersion==2){
            try {
                Dao<DownloadTask,String> dao =getDao(DownloadTask.class);
                dao.executeRaw("ALTER TABLE `download_task` ADD COLUMN videoType INTEGER DEFAULT 0;");
                dao.executeRaw("ALTER TABLE `download_task` ADD COLUMN assertId VARCHAR(60) DEFAULT '';");
            } catch (SQLException e) {
                Log.e(DownloadDatabaseHelper.class.getSimpleName(), "onUpgrade: ",e );
            }
        }
    }


	/**
	 * The lookup is keyed by class name, so a second request for the same entity returns the
	 * cached DAO instead of building another one.
	 */
	public Dao getDataDao(Class cls) throws SQLException {

		if (!daoMap.containsKey(cls.getName())) {

			daoMap.put(cls.getName(), getDao(cls));
		}
		return daoMap.get(cls.getName());

	}
	
	/**
	 * close the database connections and clear any cached DAOs. 
     */
	@Override
	public void close() {
		super.close();
		// The map is static, so clearing it drops the cached DAOs of every instance, and the next
		// getDataDao call rebuilds them.
		daoMap.clear();
	}

}
