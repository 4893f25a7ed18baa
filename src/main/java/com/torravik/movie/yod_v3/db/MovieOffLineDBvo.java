/*
 * Defines the ORMLite row for the movieoffline_vo table. Each row holds a database-generated Id, a
 * movie id, an int time point and a long system time, with getters and setters over them.
 */
package com.torravik.movie.yod_v3.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="movieoffline_vo")
public class MovieOffLineDBvo{
	


	/**
	 * The database assigns this id on insert.
	 */
	@DatabaseField(generatedId=true)
	private int Id;
	
	@DatabaseField()
	private int mvId;
	
	@DatabaseField()
	private int timePoint;
	
	@DatabaseField()
	private long systemTime;
	
	
	/**
	 * Leaves Id at its default 0 so that the generated id is assigned on insert.
	 */
	public MovieOffLineDBvo(int mvId,int timePoint,long systemTime){
		this.mvId=mvId;
		this.timePoint=timePoint;
		this.systemTime=systemTime;
	}
	
	/**
	 * ORMLite needs a no-argument constructor to build objects from queried rows.
	 */
	public MovieOffLineDBvo() {
	}

	@Override
	public String toString() {
		return "MovieOffLineDBvo [Id=" + Id + ""
				+ mvId + ", timePoint=" + timePoint
				+ ", systemTime=" + systemTime + "]";
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getMvId() {
		return mvId;
	}

	public void setMvId(int mvId) {
		this.mvId = mvId;
	}

	public int getTimePoint() {
		return timePoint;
	}

	public void setTimePoint(int timePoint) {
		this.timePoint = timePoint;
	}

	public long getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
	
	
}
