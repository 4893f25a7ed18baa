/*
 * Base model for a timed segment of a movie: an id, start and end times, favourite and share
 * counters, and a screenshot. The clip and line subclasses build on it. Times are stored in
 * seconds as set and returned in milliseconds by the getters, so a value read back after setting
 * comes out 1000 times larger.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;

public class TimePoint implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private int startPoint;// 开始时间（秒）
    private int endPoint;// 结束时间（秒）
    private boolean isCollected;// 收藏状态 true: 已收藏; false: 未收藏
    private int collectNum;// 收藏数量
    private int shareNum;// 分享数量
    /**
     * Protected so subclasses can return it directly from their getScreenShot overrides.
     */
    protected String screenShot;// 截图

    /**
     * Public with no accessor; toString prints it along with the private fields.
     */
    public int storeStatus;

    @Override
    public String toString() {
        return "TimePoint{" +
                "id='" + id + '\'' +
                ", startPoint=" + startPoint +
                ", endPoint=" + endPoint +
                ", isCollected=" + isCollected +
                ", collectNum=" + collectNum +
                ", shareNum=" + shareNum +
                ", screenShot='" + screenShot + '\'' +
                ", storeStatus=" + storeStatus +
                '}';
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStartPoint() {//单位毫秒
        // The multiplication is done in int: 90 s gives 90000 ms. Values above 2147483 s, about
        // 24.8 days, overflow to negative.
        return startPoint * 1000;
    }

    public void setStartPoint(int startPoint) {//秒
        this.startPoint = startPoint;
    }

    public int getEndPoint() {//单位毫秒
        return endPoint * 1000;
    }

    public void setEndPoint(int endPoint) {//秒
        this.endPoint = endPoint;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getScreenShot() {
        return screenShot;
    }

    public void setScreenShot(String screenShot) {
        this.screenShot = screenShot;
    }
}
