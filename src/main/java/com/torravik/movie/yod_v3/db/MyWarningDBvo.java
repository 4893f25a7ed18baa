/*
 * Defines the ORMLite row for the mywarning_vo table. Each row holds a generated Id, a movie id
 * and a time point, stored here as a long. Plain getters and setters wrap the fields.
 */
package com.torravik.movie.yod_v3.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="mywarning_vo")
public class MyWarningDBvo{
	


	@DatabaseField(generatedId=true)
	private int Id;
	
	@DatabaseField()
	private int mvId;
	
	@DatabaseField()
	private long timePoint;
	
	/**
	 * Id is left at 0 so the database generates it.
	 */
	public MyWarningDBvo(int mvId,long timePoint){
		this.mvId=mvId;
		this.timePoint=timePoint;
	}
	
	
	/**
	 * Required so ORMLite can instantiate rows when reading.
	 */
	public MyWarningDBvo() {
	}


	@Override
	public String toString() {
		return "" + Id + ""
				+ mvId + ", timePoint=" + timePoint
				+ "]";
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


	public long getTimePoint() {
		return timePoint;
	}


	public void setTimePoint(long timePoint) {
		this.timePoint = timePoint;
	}

}
