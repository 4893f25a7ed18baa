/*
 * Manages the SQLite database through ORMLite. It creates one table for each entity class that the
 * application object supplies. On a version change it drops all those tables and rebuilds them, so
 * stored rows are lost. DAOs are cached in a static map keyed by class name and cleared when the
 * helper closes.
 */
package com.torravik.movie.yod_v3.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torravik.movie.yod_v3.YodApplication;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

	private static final String DATABASE_NAME="yod_v3.db";
	/**
	 * Raising this number triggers onUpgrade on devices that hold an older database.
	 */
	private static final int DATABASE_VERSION = 2;
	/**
	 * Static, so the cache is shared by every helper instance until close clears it.
	 */
	private static Map<String,Dao> daoMap=new HashMap<String,Dao>();
	private Class[] classes;
	public DatabaseHelper(Context context){
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
		// The context must be the YodApplication itself; any other context fails this cast.
		classes=((YodApplication)context).getEntityClasses();
	}
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (int i = 0; i < classes.length; i++) {
				TableUtils.createTable(connectionSource, classes[i]);
			}
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(),"Can't create database",e);
			// Rethrowing makes a failed table creation stop the open, rather than leaving an
			// incomplete schema.
			throw new RuntimeException(e);
		} 
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,int oldVersion, int newVersion) {
		try {
			
			for (int i = 0; i < classes.length; i++) {
				// Passing true ignores errors, so a table that does not exist does not abort the
				// drop loop.
				TableUtils.dropTable(connectionSource, classes[i], true);
			}
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(),"Can't drop databases",e);
			throw new RuntimeException(e);
		}
	}
	/**
	 * Creates each class's DAO on the first request and returns the cached one afterwards.
	 */
	public Dao getDataDao(Class clazz) throws SQLException {
		if (!daoMap.containsKey(clazz.getName())) {
			daoMap.put(clazz.getName(), getDao(clazz));
		}
		return daoMap.get(clazz.getName());
	}
	
	@Override
	public void close() {
		super.close();
		// The cache is cleared after close, so the next getDataDao builds a fresh DAO.
		daoMap.clear();
	}	
}
