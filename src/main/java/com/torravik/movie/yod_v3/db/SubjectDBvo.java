/*
 * Defines the ORMLite row for the subject_vo table. Each row holds a generated Id and five string
 * columns: a file path, two titles, a type and actors. Rows are built either empty, for ORMLite to
 * fill, or through the six-argument constructor, and read back through getters.
 */
package com.torravik.movie.yod_v3.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="subject_vo")
public class SubjectDBvo {
	@DatabaseField(generatedId=true)
	private int Id;
	@DatabaseField()
	private String mvFilePath;
	@DatabaseField()
	private String mvCnName;
	@DatabaseField()
	private String enTitle;
	@DatabaseField()
	private String type;
	@DatabaseField()
	private String actors;
	
	/**
	 * Used by ORMLite when it creates objects from query results.
	 */
	public SubjectDBvo() {
		
	}

	/**
	 * Copies all six values, including Id. Any of the string arguments may be null and is stored
	 * as given.
	 */
	public SubjectDBvo(int id, String mvFilePath, String mvCnName,
			String enTitle, String type, String actors) {
		super();
		Id = id;
		this.mvFilePath = mvFilePath;
		this.mvCnName = mvCnName;
		this.enTitle = enTitle;
		this.type = type;
		this.actors = actors;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getMvFilePath() {
		return mvFilePath;
	}

	public void setMvFilePath(String mvFilePath) {
		this.mvFilePath = mvFilePath;
	}

	public String getMvCnName() {
		return mvCnName;
	}

	public void setMvCnName(String mvCnName) {
		this.mvCnName = mvCnName;
	}

	public String getEnTitle() {
		return enTitle;
	}

	public void setEnTitle(String enTitle) {
		this.enTitle = enTitle;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}
	
}
