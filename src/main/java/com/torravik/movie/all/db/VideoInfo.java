/*
 * An ORMLite entity stored in table video_info, one row per saved record, keyed by a generated
 * integer id. All fields are persisted, but only lastSeePosition can be read back through this
 * class.
 */
package com.torravik.movie.all.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地播放记录：每个视频最后观看的位置
 */
@DatabaseTable(tableName = "video_info")
public class VideoInfo {
    /**
     * ORMLite fills in id when the row is created, so new objects should leave it at 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String assertId;
    @DatabaseField
    private String videoId;
    @DatabaseField
    private String cnName;
    @DatabaseField
    private int videoType;
    @DatabaseField
    private int lastSeePosition;
    @DatabaseField
    private int videoDuration;

    public void setAssertId(String assertId) {
        this.assertId = assertId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getLastSeePosition() {
        return lastSeePosition;
    }

    public void setLastSeePosition(int lastSeePosition) {
        this.lastSeePosition = lastSeePosition;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
