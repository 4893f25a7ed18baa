/*
 * Records and looks up each user's video playback positions in the VideoInfo table, reached
 * through the getInstance singleton. Each userId is mapped to a helper from
 * MainDatabaseHelper.getHelper, which counts one use per request, and close(userId) gives that use
 * back. Writes first run an SQL update matched on videoId, assertId or both. When no row was
 * changed, they insert a new row instead. Reads take the first row matching the same keys and
 * return its last seen position, or 0 when there is none.
 */
package com.torravik.movie.all.db;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.torravik.movie.all.YOUApplication;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class VideoInfoProvider {
    private final String TAG = getClass().getSimpleName();
    /**
     * Holds one helper per userId, so repeated calls for the same user count only a single use on
     * the shared helper. close(userId) releases that use and removes the entry.
     */
    private HashMap<String,MainDatabaseHelper> helperMap;
    public VideoInfoProvider(){
        helperMap = new HashMap();
    }
    public static VideoInfoProvider instance;
    
    public static VideoInfoProvider getInstance(){
        if(instance==null){
            // Locks on the MainDatabaseHelper class object, the same monitor that
            // MainDatabaseHelper.getHelper uses.
            synchronized (MainDatabaseHelper.class) {
                if(instance==null){
                    instance = new VideoInfoProvider();
                }
            }
        }
        return instance;
    }

    public MainDatabaseHelper getHelper(String userId){
        // While the shared helper stays open, different userIds receive the same instance. Each
        // entry records that this user holds one use of it.
        if(!helperMap.containsKey(userId)){
            MainDatabaseHelper helper  = MainDatabaseHelper.getHelper(YOUApplication.getInstance().getApplicationContext());
            helperMap.put(userId,helper);
        }
        return helperMap.get(userId);
    }

    public void updatePlayTime(@NonNull String userId, String assertId, String videoId, int lastSeePosition, int videoDuration, String cnName, int videoType){
        // Does nothing when both ids are empty. Otherwise the match depends on which ids are
        // given: videoId alone matches on videoId, both match rows having either id, and assertId
        // alone matches on assertId.
        if (!TextUtils.isEmpty(videoId) || !TextUtils.isEmpty(assertId)) {
            // Stays -1 if the update threw, and otherwise holds the number of rows changed. Both
            // -1 and 0 lead to the insert below.
            int x = -1;
            try {
                String sql = null;
                if (TextUtils.isEmpty(assertId)) {
                    sql = "update video_info set lastSeePosition=?, videoDuration=?, cnName=? where videoId =?";
                    x = getHelper(userId).getDataDao(VideoInfo.class)
                            .executeRaw(sql, String.valueOf(lastSeePosition), String.valueOf(videoDuration),
                                    cnName, videoId);
                }else if(!TextUtils.isEmpty(videoId)&&!TextUtils.isEmpty(assertId)){
                    sql = "update video_info set lastSeePosition=?, videoDuration=?, cnName=? where videoId =?"
                            + " or assertId = ?";
                    x = getHelper(userId).getDataDao(VideoInfo.class)
                            .executeRaw(sql, String.valueOf(lastSeePosition), String.valueOf(videoDuration),
                                    cnName, videoId, assertId);
                } else {
                    sql = "update video_info set lastSeePosition=?, videoDuration=?, cnName=? where assertId =?";
                    x = getHelper(userId).getDataDao(VideoInfo.class)
                            .executeRaw(sql, String.valueOf(lastSeePosition), String.valueOf(videoDuration),
                                    cnName, assertId);
                }
            } catch (Exception e) {
                Log.e(TAG, "updatePlayTime:", e);
            }

            // Example: the first call for a new video updates 0 rows, so a row is created with the
            // given position. A later call updates that row and skips the insert. An update that
            // threw also falls through to an insert.
            if (x == 0 || x == -1) {
                VideoInfo video = new VideoInfo();
                video.setVideoId(videoId);
                video.setLastSeePosition(lastSeePosition);
                video.setVideoDuration(videoDuration);
                video.setCnName(cnName);
                video.setVideoType(videoType);
                // Only non-empty ids are stored, so an empty assertId leaves the new row's
                // assertId unset.
                if (!TextUtils.isEmpty(assertId)) {
                    video.setAssertId(assertId);
                }
                if (!TextUtils.isEmpty(videoId)) {
                    video.setVideoId(videoId);
                }
                try {
                    getHelper(userId).getDataDao(VideoInfo.class)
                            .create(video);
                } catch (Exception e) {
                    Log.e(TAG, "updatePlayTime:", e);
                }
            }
        }
    }
    public void updatePlayTimeByAssertId(@NonNull String userId,int videoType,String assertId, int lastSeePosition, int videoDuration, String cnName){
        // Uses the same update-then-insert pattern as updatePlayTime, keyed by assertId alone. A
        // row inserted here carries no videoId.
        if (!TextUtils.isEmpty(assertId)) {
            int x = -1;
            try {
                String sql = "update video_info set lastSeePosition=?, videoDuration=?, cnName=? where assertId = ?";
                x = getHelper(userId).getDataDao(VideoInfo.class).executeRaw(sql,
                        String.valueOf(lastSeePosition), String.valueOf(videoDuration), cnName, assertId);
            } catch (Exception e) {
                Log.e(TAG, "updatePlayTimeByAssertId:", e);
            }
            if (x == 0 || x == -1) {
                VideoInfo video = new VideoInfo();
                video.setVideoType(videoType);
                video.setAssertId(assertId);
                video.setLastSeePosition(lastSeePosition);
                video.setVideoDuration(videoDuration);
                video.setCnName(cnName);
                try {
                    getHelper(userId).getDataDao(VideoInfo.class).create(video);
                } catch (Exception e) {
                    Log.e(TAG, "updatePlayTimeByAssertId:", e);
                }
            }
        }
    }
    public int getVideoPlayTime(@NonNull String userId,String assertId,String videoId ){
        int lastPlayTime = 0;
        // Returns 0 both when no ids are given and when no row matches, so a caller cannot tell a
        // missing record from a saved position of 0.
        if (!TextUtils.isEmpty(videoId) || !TextUtils.isEmpty(assertId)) {
            VideoInfo videoInfo = getMovieInfoByMovieIdOrAssertId(userId,assertId, videoId);
            lastPlayTime = videoInfo == null ? 0 : videoInfo.getLastSeePosition();
        }
        return lastPlayTime;
    }
    public int getVideoPlayTimeByAssertId(@NonNull String userId,String assertId){
        int lastPlayTime = 0;
        if(!TextUtils.isEmpty(assertId)){
            VideoInfo videoInfo = getMovieInfoByAssertId(userId,assertId);
            lastPlayTime = videoInfo==null?0:videoInfo.getLastSeePosition();
        }
        return lastPlayTime;
    }
    public VideoInfo getMovieInfoByMovieIdOrAssertId(@NonNull String userId,String assertId, String videoId) {
        try {
            QueryBuilder<VideoInfo, String> videoInfoQueryBuilder = getHelper(userId).getDataDao(VideoInfo.class)
                    .queryBuilder();
            List<VideoInfo> videoInfoList = null;
            // The conditions mirror updatePlayTime. When both ids are given, a row matching either
            // one qualifies. If several rows qualify, the first one the query returns is used,
            // with no ordering applied.
            if (TextUtils.isEmpty(assertId)) {
                videoInfoQueryBuilder.where().eq("videoId", videoId);
            }else{
                if(!TextUtils.isEmpty(assertId) && !TextUtils.isEmpty(videoId)){
                    videoInfoQueryBuilder.where().eq("assertId", assertId).or().eq("videoId",videoId);
                } else {
                    videoInfoQueryBuilder.where().eq("assertId", assertId);
                }
            }
            videoInfoList = videoInfoQueryBuilder.query();
            if (videoInfoList != null && !videoInfoList.isEmpty()) {
                return videoInfoList.get(0);
            }
        } catch (SQLException e) {
            Log.e(TAG, "getMovieInfoByMovieIdOrAssertId: ",e );
        }
        return null;
    }
    public VideoInfo getMovieInfoByAssertId(@NonNull String userId,String assertId){
        if(!TextUtils.isEmpty(assertId)) {
            try {
                QueryBuilder<VideoInfo, String> videoInfoQueryBuilder = getHelper(userId).getDataDao(VideoInfo.class).queryBuilder();
                videoInfoQueryBuilder.where().eq("assertId", assertId);
                List<VideoInfo> videoInfoList = videoInfoQueryBuilder.query();
                if(videoInfoList != null && !videoInfoList.isEmpty()) {
                    return videoInfoList.get(0);
                }
            } catch (Exception e){
                Log.e(TAG,"",e );
            }
        }
        return null;
    }
    /**
     * Calls close once for this user's use, which lowers the shared usage count. The database
     * itself closes only when that count reaches zero.
     */
    public void close(String userId){
        if(helperMap.containsKey(userId)){
            helperMap.get(userId).close();
            helperMap.remove(userId);
        }
    }
}
