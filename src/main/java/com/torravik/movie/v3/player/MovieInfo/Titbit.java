/*
 * Behind-the-scenes clip that holds an id, a screenshot for display and a separate video address.
 * Unlike MovieClip it does not extend TimePoint, so it has no timing or favourite data.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Titbit implements DisplayClip, Serializable {

    private static final long serialVersionUID = 1L;

    private String id;// TvMv的ID

    private String screenShot;// 截图

    private String videoUrl;// 花絮视频地址

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getScreenShot() {
        return screenShot;
    }

    public void setScreenShot(String screenShot) {
        this.screenShot = screenShot;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
