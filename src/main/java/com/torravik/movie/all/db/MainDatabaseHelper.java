/*
 * Hands out one shared, reference-counted ORMLite helper for the database that stores VideoInfo
 * rows. Each getHelper call adds one use and each close removes one. Only the close that brings
 * the count to zero actually closes the database and empties the DAO cache. That close also clears
 * the singleton, so a later getHelper builds a fresh helper.
 */
package com.torravik.movie.all.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MainDatabaseHelper extends OrmLiteSqliteOpenHelper {
	private String TAG = getClass().getSimpleName();
	private static final String DATABASE_NAME = "youmain.db";
	private static final int DATABASE_VERSION = 3;
	private Class[] classes = null;
	private static MainDatabaseHelper helper;
	/**
	 * Counts getHelper calls that no close call has yet matched. Callers must pair the two one to
	 * one, or the database stays open or closes while still in use.
	 */
	private static final AtomicInteger usageCounter = new AtomicInteger(0);
	/** we need to make sure that there is only one copy of the DAO. */
	private static HashMap<String, Dao> daoMap = new HashMap<String, Dao>();


	public static MainDatabaseHelper getHelper(Context context) {
		if (helper == null) {
			synchronized (MainDatabaseHelper.class) {
				if (helper == null) {
					helper = new MainDatabaseHelper(context);
				}
			}
		}
		usageCounter.incrementAndGet();
		return helper;

	}

	public MainDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		classes = new Class[] { VideoInfo.class };

	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			for (int i = 0; i < classes.length; i++) {

				TableUtils.createTable(connectionSource, classes[i]);
			}

		} catch (SQLException e) {
			Log.e(TAG, "Can't create database", e);
			throw new RuntimeException(e);

		}

	}

	/**
	 * No migration steps are defined, so raising DATABASE_VERSION leaves the existing tables as
	 * they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
	}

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
	    // Example: two getHelper calls bring the count to 2. The first close leaves 1 and does
	    // nothing; the second reaches 0 and really closes the database.
	    if (usageCounter.decrementAndGet() == 0) {
			super.close();
			daoMap.clear();
	        helper = null;
	    }
	}

}
