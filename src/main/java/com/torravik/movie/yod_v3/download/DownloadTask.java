/*
 * ORMLite entity for the download_task table that records one movie download: owner, movie
 * metadata and JSON, progress counters, save location, status and network rule. The int constants
 * define the codes stored in status, allowNetworkType, downType and movieRate. Every field except
 * downloadSpeed is a persisted column. genOfflinePlayMovieJson parses movieJson with Gson, points
 * subtitle, images and the chosen quality's video URL at files under downloadSavePath, and
 * serializes the result for offline playback.
 */
package com.torravik.movie.yod_v3.download;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torravik.movie.v3.player.MovieInfo.Actor;
import com.torravik.movie.v3.player.MovieInfo.ClassicLine;
import com.torravik.movie.v3.player.MovieInfo.HighLight;
import com.torravik.movie.v3.player.MovieInfo.Knowledge;
import com.torravik.movie.v3.player.MovieInfo.MovieClip;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;

import java.util.Date;

/**
 *         DownloadTask entity
 */
@DatabaseTable(tableName = "download_task")
public class DownloadTask{
	
	/**
	 * unique id
	 */
	@DatabaseField(generatedId=true)
	private Integer id;
	/**
	 * current user id
	 */
	@DatabaseField
	private String userId;
	
	/**
	 * Attributes related to movie 
	 */
	@DatabaseField
	private String movieId;
	@DatabaseField
	private String cnName;
	@DatabaseField
	private String enName;
	@DatabaseField
	private String movieJson;
	@DatabaseField
	private long movieSize;
	@DatabaseField
	private Date movieValidTime;
	@DatabaseField
	private Date movieLicenseValidTime;
	@DatabaseField
	private String posterImg;
	
	/**
	 * task total count 
	 */
	@DatabaseField
	private int totalCount;
	/**
	 * current index of downloading item
	 */
	@DatabaseField
	private int downIndex;
	/**
	 * save directory and name of the file which is downloading
	 */
	@DatabaseField
	private String downloadSavePath;
	@DatabaseField
	private String fileName;
	
	/**
	 * downloaded size of current item
	 */
	@DatabaseField
	private long downloadFinishedSize = 0;
	/**
	 * total size of current item
	 */
	@DatabaseField
	private long downloadTotalSize = 0;
	
	/**
	 * Not annotated, so it is never stored; after loading from the database it reads 0 until set.
	 */
	private long downloadSpeed;
	
	@DatabaseField
	private String downloadUrl;
	/**
	 * A newly built task starts as pending.
	 */
	@DatabaseField
	private int status = STATUS_PENDDING;
	/**
	 * Defaults to 0, which matches neither network constant; DownloadService resumes a task off
	 * Wi-Fi only when this equals ALLOW_NETWORK_TYPE_ALL.
	 */
	@DatabaseField
	private int allowNetworkType;
	/**
	 * New tasks default to the offline-cache download type.
	 */
	@DatabaseField
	private int downType = DOWN_TYPE_OFFLINE_CACHE;
	@DatabaseField
	private int finishedCount;
	/**
	 * Defaults to 0, which is MOVIE_RATE_STANDARD.
	 */
	@DatabaseField
	private int movieRate;
	@DatabaseField
	private String error;
	
	/**
	 * Status codes; DownloadService resumes only 0, 1, 6 and 7.
	 */
	public static final int STATUS_PENDDING = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_CANCELED = 3;
	public static final int STATUS_FINISHED = 4;
	public static final int STATUS_ERROR = 5;
	public static final int STATUS_WAITING_FOR_NETWORK = 6;
	public static final int STATUS_WAITING_FOR_WIFI = 7;
	
	public static final int ALLOW_NETWORK_TYPE_WIFI = 1;
	public static final int ALLOW_NETWORK_TYPE_ALL = 2;
	
	public static final int DOWNLOAD_TYPE_PUSH = 2;
	public static final int DOWN_TYPE_OFFLINE_CACHE = 1;
	
	/**
	 * Quality codes that genOfflinePlayMovieJson uses to pick which stream to keep.
	 */
	public static final int MOVIE_RATE_STANDARD = 0;
	public static final int MOVIE_RATE_HIGH = 1;
	public static final int MOVIE_RATE_SUPER = 2;
	
	/**
	 * ORMLite needs a no-argument constructor to build instances from rows.
	 */
	public DownloadTask() {
		super();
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

	public String getMovieJson() {
		return movieJson;
	}

	public void setMovieJson(String movieJson) {
		this.movieJson = movieJson;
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

	public int getAllowNetworkType() {
		return allowNetworkType;
	}

	public void setAllowNetworkType(int allowNetworkType) {
		this.allowNetworkType = allowNetworkType;
	}

	public long getMovieSize() {
		return movieSize;
	}

	public void setMovieSize(long movieSize) {
		this.movieSize = movieSize;
	}

	public Date getMovieValidTime() {
		return movieValidTime;
	}

	public void setMovieValidTime(Date movieValidTime) {
		this.movieValidTime = movieValidTime;
	}
	
	public Date getMovieLicenseValidTime() {
		return movieLicenseValidTime;
	}

	public void setMovieLicenseValidTime(Date movieLicenseValidTime) {
		this.movieLicenseValidTime = movieLicenseValidTime;
	}

	public int getDownType() {
		return downType;
	}

	public void setDownType(int downType) {
		this.downType = downType;
	}

	public int getMovieRate() {
		return movieRate;
	}

	public void setMovieRate(int movieRate) {
		this.movieRate = movieRate;
	}
	
	public String getPosterImg() {
		return posterImg;
	}

	public void setPosterImg(String posterImg) {
		this.posterImg = posterImg;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Builds the JSON for offline playback by rewriting every remote path in the stored movie JSON
	 * to the same file name under downloadSavePath.
	 */
	public String genOfflinePlayMovieJson() {
		Gson gson = new Gson();
		// movieJson must hold a JSON object; Gson returns null for a null string, and the next
		// line would then fail.
		MovieInfo minfo = gson.fromJson(getMovieJson(), MovieInfo.class);
		// The stored playback position is reset to 0.
		minfo.setLastSeePos(0L);
		if (minfo.getSubtitle() !=null ) {
			String subtitle = minfo.getSubtitle();
			// Keeps only the text after the last slash, for example "a/b/sub.srt" with save path
			// "/sdcard/m" becomes "/sdcard/m/sub.srt"; with no slash, lastIndexOf gives -1 and the
			// whole string is kept.
			int index = subtitle.lastIndexOf("/");
			minfo.setSubtitle(getDownloadSavePath()+"/"+subtitle.substring(index+1));
		}
		if (minfo.getClips()!=null) {
			for (MovieClip clip : minfo.getClips()) {
				// Null or empty screenshot paths are left as they are; the same rule holds for
				// highlights, knowledge items and classic lines below.
				if (!TextUtils.isEmpty(clip.getScreenShot())) {
					int index = clip.getScreenShot().lastIndexOf("/");
					clip.setScreenShot(getDownloadSavePath()+"/"+clip.getScreenShot().substring(index+1));
				}
			}
		}
		if (minfo.getHighlights()!=null) {
			for (HighLight light : minfo.getHighlights()) {
				if (!TextUtils.isEmpty(light.getScreenShot())) {
					int index = light.getScreenShot().lastIndexOf("/");
					light.setScreenShot(getDownloadSavePath()+"/"+light.getScreenShot().substring(index+1));
				}
			}
		}
		if (minfo.getKnowledge()!=null) {
			for (Knowledge knowledge : minfo.getKnowledge()) {
				if (!TextUtils.isEmpty(knowledge.getScreenShot())) {
					int index = knowledge.getScreenShot().lastIndexOf("/");
					knowledge.setScreenShot(getDownloadSavePath()+"/"+knowledge.getScreenShot().substring(index+1));
				}
			}
		}
		if (minfo.getLines()!=null) {
			for (ClassicLine line : minfo.getLines()) {
				if (!TextUtils.isEmpty(line.getScreenShot())) {
					int index = line.getScreenShot().lastIndexOf("/");
					line.setScreenShot(getDownloadSavePath()+"/"+line.getScreenShot().substring(index+1));
				}
			}
		}
		
		// Trailers and titbits are cleared; Gson's default settings omit null fields, so they
		// vanish from the output JSON.
		minfo.setTrailers(null);
		minfo.setTitbits(null);
		// Each actor has two paths, photo and screenshot, and both are rewritten under the same
		// rule.
		if (minfo.getActors()!=null) {
			for (Actor actor : minfo.getActors()) {
				if(!TextUtils.isEmpty(actor.getPhoto())) {
					int indx = actor.getPhoto().lastIndexOf("/");
					actor.setPhoto(getDownloadSavePath()+"/"+actor.getPhoto().substring(indx+1));
				}
				if (!TextUtils.isEmpty(actor.getScreenShot())) {
					int indx = actor.getScreenShot().lastIndexOf("/");
					actor.setScreenShot(getDownloadSavePath()+"/"+actor.getScreenShot().substring(indx+1));
				}
			}
		}
		// Only the stream matching movieRate is kept: the other two quality entries are set to
		// null and its URL is rewritten, for example rate 1 nulls standard and super and rewrites
		// the high URL. If the chosen entry or its URL is missing or empty, all three entries stay
		// unchanged.
		switch (getMovieRate()) {
		case DownloadTask.MOVIE_RATE_STANDARD:
			if (minfo.standardQulity !=null && minfo.standardQulity.url!=null 
				&& !TextUtils.isEmpty(minfo.standardQulity.url)) {
				int index = minfo.standardQulity.url.lastIndexOf("/");
				minfo.highQulity = null;
				minfo.superQulity = null;
				minfo.standardQulity.url = getDownloadSavePath()+"/"+minfo.standardQulity.url.substring(index+1);
			}
			break;
		case DownloadTask.MOVIE_RATE_HIGH:
			if (minfo.highQulity !=null && minfo.highQulity.url!=null 
			&& !TextUtils.isEmpty(minfo.highQulity.url)) {
				int index = minfo.highQulity.url.lastIndexOf("/");
				minfo.standardQulity = null;
				minfo.superQulity = null;
				minfo.highQulity.url = getDownloadSavePath()+"/"+minfo.highQulity.url.substring(index+1);
			}
			break;
		case DownloadTask.MOVIE_RATE_SUPER:
			if (minfo.superQulity !=null && minfo.superQulity.url!=null 
				&& !TextUtils.isEmpty(minfo.superQulity.url)) {
				int index = minfo.superQulity.url.lastIndexOf("/");
				minfo.standardQulity = null;
				minfo.highQulity = null;
				minfo.superQulity.url = getDownloadSavePath()+"/"+minfo.superQulity.url.substring(index+1);
			}
			break;
		// Any unknown rate is handled like MOVIE_RATE_STANDARD.
		default:
			if (minfo.standardQulity !=null && minfo.standardQulity.url!=null 
			&& !TextUtils.isEmpty(minfo.standardQulity.url)) {
				int index = minfo.standardQulity.url.lastIndexOf("/");
				minfo.highQulity = null;
				minfo.superQulity = null;
				minfo.standardQulity.url = getDownloadSavePath()+"/"+minfo.standardQulity.url.substring(index+1);
			}
			break;
		}
		// The changed object is serialized with the same Gson instance that parsed it.
		return gson.toJson(minfo);
	}
}
