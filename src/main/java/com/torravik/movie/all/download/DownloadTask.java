/*
 * Defines the ORMLite entity stored as one row of the download_task table. A row holds a
 * download's owner, movie ids, progress counters, file location, status and network rule. Status,
 * rate and network-type codes are plain int constants stored as integers. downloadSpeed and
 * isChecked have no DatabaseField annotation, so they live only in memory and reset when a task is
 * reloaded. The two path helpers build local paths by joining downloadSavePath with the last
 * segment of a remote address.
 */
package com.torravik.movie.all.download;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;

@DatabaseTable(tableName = "download_task")
public class DownloadTask implements Serializable {
	/**
	 * These codes are stored as integers, so changing a value reinterprets rows already saved with
	 * it. DownloadService treats 0, 1, 6 and 7 as resumable.
	 */
	public static final int STATUS_PENDDING = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_CANCELED = 3;
	public static final int STATUS_FINISHED = 4;
	public static final int STATUS_ERROR = 5;
	public static final int STATUS_WAITING_FOR_NETWORK = 6;
	public static final int STATUS_WAITING_FOR_WIFI = 7;
	public static final int MOVIE_RATE_STANDARD = 0;
	public static final int MOVIE_RATE_HIGH = 1;
	public static final int MOVIE_RATE_SUPER = 2;
	/**
	 * These are the values stored in allowNetworkType. DownloadService resumes a task on a
	 * non-wifi connection only when it holds ALLOW_NETWORK_TYPE_ALL. The field defaults to 0,
	 * which is neither value.
	 */
	public static final int ALLOW_NETWORK_TYPE_WIFI = 1;
	public static final int ALLOW_NETWORK_TYPE_ALL = 2;
	@DatabaseField
	private int allowNetworkType;
	/**
	 * 下载状态
	 */
	@DatabaseField
	private int status = STATUS_PENDDING;
	/**
	 * Null until the row is first created, when the database assigns the generated id.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField
	private String userId;
	@DatabaseField
	private String movieId;
	@DatabaseField
	private String cnName;
	@DatabaseField
	private String enName;
	@DatabaseField
	private int totalCount;
	@DatabaseField
	private int finishedCount;
	@DatabaseField
	private int downIndex;
	@DatabaseField
	private String downloadSavePath;
	@DatabaseField
	private String fileName;
	@DatabaseField
	private long downloadFinishedSize = 0;
	@DatabaseField
	private long downloadTotalSize = 0;
	/**
	 * 下载速度
	 */
	private long downloadSpeed;
	/**
	 * 视频的内容大小
	 */
	@DatabaseField
	private int movieSize;
	@DatabaseField
	private String downloadUrl;
	@DatabaseField
	private int movieDuration;

	@DatabaseField
	private int lastSeePosition;
	@DatabaseField
	private int movieRate;
	@DatabaseField
	private String error;
	@DatabaseField
	private String m3u8;
	@DatabaseField
	private String listImg;
	/**
	 * Not persisted, so this selection flag is false whenever a task is loaded from the database.
	 */
	public boolean isChecked;
	@DatabaseField
	private String subtitleUrl;
	/**
	 * This column and videoType are the two that DownloadDatabaseHelper adds when upgrading from
	 * version 2.
	 */
	@DatabaseField
	private String assertId;
	@DatabaseField
	private int videoType;
	public int getAllowNetworkType() {
		return allowNetworkType;
	}

	public void setAllowNetworkType(int allowNetworkType) {
		this.allowNetworkType = allowNetworkType;
	}
	
	public String getM3u8() {
		return m3u8;
	}

	public void setM3u8(String m3u8) {
		this.m3u8 = m3u8;
	}
    
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getDownIndex() {
		return downIndex;
	}

	public void setDownIndex(int downIndex) {
		this.downIndex = downIndex;
	}

	public String getDownloadSavePath() {
		return downloadSavePath;
	}

	public void setDownloadSavePath(String downloadSavePath) {
		this.downloadSavePath = downloadSavePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getDownloadFinishedSize() {
		return downloadFinishedSize;
	}

	public void setDownloadFinishedSize(long downloadFinishedSize) {
		this.downloadFinishedSize = downloadFinishedSize;
	}

	public long getDownloadTotalSize() {
		return downloadTotalSize;
	}

	public void setDownloadTotalSize(long downloadTotalSize) {
		this.downloadTotalSize = downloadTotalSize;
	}

	public long getDownloadSpeed() {
		return downloadSpeed;
	}

	public void setDownloadSpeed(long downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getFinishedCount() {
		return finishedCount;
	}

	public void setFinishedCount(int finishedCount) {
		this.finishedCount = finishedCount;
	}

	public int getMovieSize() {
		return movieSize;
	}

	public void setMovieSize(int movieSize) {
		this.movieSize = movieSize;
	}
	
	public int getLastSeePosition() {
		return lastSeePosition;
	}

	public void setLastSeePosition(int lastSeePosition) {
		this.lastSeePosition = lastSeePosition;
	}
	
	public int getMovieDuration() {
		return movieDuration;
	}

	public void setMovieDuration(int movieDuration) {
		this.movieDuration = movieDuration;
	}
    
	public int getMovieRate() {
		return movieRate;
	}

	public void setMovieRate(int movieRate) {
		this.movieRate = movieRate;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getListImg() {
		return listImg;
	}

	public void setListImg(String listImg) {
		this.listImg = listImg;
	}

	public String getSubtitleUrl() {
		return subtitleUrl;
	}

	public void setSubtitleUrl(String subtitleUrl) {
		this.subtitleUrl = subtitleUrl;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public String getAssertId() {
		return assertId;
	}

	public void setAssertId(String assertId) {
		this.assertId = assertId;
	}

	/**
	 * 获取M3U8本地的绝对路径
     */
	public String getLocalM3u8Path() {
		// Keeps only the text after the last slash. Example: an m3u8 of "videos/a/index.m3u8" with
		// save path "/data/dl" gives "/data/dl/index.m3u8". A null m3u8, one with no slash, or one
		// whose only slash is the first character returns null.
		if (m3u8 != null) {
			int length = m3u8.lastIndexOf("/");
			if (length > 0) {
				String fileName = m3u8.substring(length + 1);
				File file = new File(getDownloadSavePath(), fileName);
				// With a null downloadSavePath, File uses the file name alone, so the result
				// resolves against the current working directory.
				return file.getAbsolutePath();
			}
		}
		return null;
	}
	/**
	 * Applies the same rule as getLocalM3u8Path to subtitleUrl, so the subtitle file is looked for
	 * in the same save directory.
	 */
	public String getLocalSubtitlePath(){
		if (subtitleUrl != null) {
			int length = subtitleUrl.lastIndexOf("/");
			if (length > 0) {
				String fileName = subtitleUrl.substring(length + 1);
				File file = new File(getDownloadSavePath(), fileName);
				return file.getAbsolutePath();
			}
		}
		return null;
	}
}
