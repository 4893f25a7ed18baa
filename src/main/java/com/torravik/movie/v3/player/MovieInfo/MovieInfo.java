/*
 * Serializable model of one movie as handed to the player. It covers play permission, favourite
 * state, pricing through Charge, names, languages, images, licence times, resume position, quality
 * variants, and lists of clips, lines, trivia, trailers, titbits, actors and guesses. Some fields
 * are public and read directly. The rest go through plain getters and setters that store and
 * return references with no copying or null checks. TestJson fills the model with Gson, which
 * matches JSON keys to field names and not to accessor names.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class MovieInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * isInForbiddenArea returns the negation of this flag. If the source data leaves it out, it
     * stays false and the movie counts as forbidden.
     */
    public boolean isPlay;// 是否可播
    public int collectStatus;// 收藏状态 1:已收藏 0: 未收藏
    public boolean isLocal;
    /**
     * Related-movie summaries. This is null when the source data has no such entry.
     */
    public ShowMvs showtv;//相关显示的电影
    public String error;
    public String errorCode;
    public String bgColor;
    private String mvType;//电影类型
    private int couponNum;//优惠券
    private int couponExcahangeStatus;//优惠券兑换状态
    /**
     * May be null when the source has no charge entry; getCharge returns it as is.
     */
    private Charge charge;// 付费属性
    private String id;// MvsExt - MV ID
    private String movieName;// 电影中文名
    private String enMvName;// 电影英文名
    private String soundLang;// 音频语言
    private String subtitle;// 字幕语言
    private String posterImg;// 宣传图片/海报
    private String screenshot;// 截图
    private long mvAuthTime;// 本集版权授权到期时间
    private long mvValidTime;// 本集版权有效时间
    private long lastSeePos;// 点播上次观看到的地方
    private List<SoundTrack> soundtrack;//音轨
    private List<MovieClip> clips;// 剧情片段ClipIntroduction
    private List<HighLight> highlights;// 经典镜头ClassicLens
    private List<Knowledge> knowledge;// 趣味知识FunnyKnowledge
    private List<ClassicLine> lines;// 经典台词ActorLine
    private List<Trailer> trailers;// 预告片Trailer
    private List<Titbit> titbits;// 花絮TvMvTrivia
    private List<Actor> actors;// 卡司
    /**
     * Three optional quality variants, each with an id, an address and a size. Any of them may be
     * null.
     */
    public MovieQuality superQulity;
    public MovieQuality highQulity;
    public MovieQuality standardQulity;
    /**
     * Backing field for getGuessList and setGuessList. Serialisation and Gson use this field name,
     * not the accessor name.
     */
    private List<TimePoint> guess;

    public void setMvType(String type) {
        this.mvType = type;
    }

    public void setCouponNum(int num) {
        this.couponNum = num;
    }

    public void setCouponExcahangeStatus(int status) {
        this.couponExcahangeStatus = status;
    }

    public String getMvType() {
        return mvType;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getCouponExcahangeStatus() {
        return couponExcahangeStatus;
    }

    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getMvId() {
        return mvId;
    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    /**
     * Separate from id: setId and setMvId write different fields, and nothing keeps the two in
     * step.
     */
    private String mvId;// MV ID

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getEnMvName() {
        return enMvName;
    }

    public void setEnMvName(String enMvName) {
        this.enMvName = enMvName;
    }

    public String getSoundLang() {
        return soundLang;
    }

    public void setSoundLang(String soundLang) {
        this.soundLang = soundLang;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public String getPosterImg() {
        return posterImg;
    }

    public void setPosterImg(String posterImg) {
        this.posterImg = posterImg;
    }

    public long getMvAuthTime() {
        return mvAuthTime;
    }

    public void setMvAuthTime(long mvAuthTime) {
        this.mvAuthTime = mvAuthTime;
    }

    public long getMvValidTime() {
        return mvValidTime;
    }

    public void setMvValidTime(long mvValidTime) {
        this.mvValidTime = mvValidTime;
    }

    public long getLastSeePos() {
        return lastSeePos;
    }

    public void setLastSeePos(long lastSeePos) {
        this.lastSeePos = lastSeePos;
    }

    /**
     * Returns the stored list itself, so any change a caller makes shows up in this object. It is
     * null if the list was never set.
     */
    public List<MovieClip> getClips() {
        return clips;
    }

    public List<SoundTrack> getSoundtrack() {
        return soundtrack;
    }

    public void setSoundtrack(List<SoundTrack> soundtrack) {
        this.soundtrack = soundtrack;
    }

    public void setClips(List<MovieClip> clips) {
        this.clips = clips;
    }

    public List<HighLight> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<HighLight> highlights) {
        this.highlights = highlights;
    }

    public List<Knowledge> getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(List<Knowledge> knowledge) {
        this.knowledge = knowledge;
    }

    public List<ClassicLine> getLines() {
        return lines;
    }

    public void setLines(List<ClassicLine> lines) {
        this.lines = lines;
    }

    public List<Trailer> getTrailers() {
        return trailers;
    }

    public void setTrailers(List<Trailer> trailers) {
        this.trailers = trailers;
    }

    public List<Titbit> getTitbits() {
        return titbits;
    }

    public void setTitbits(List<Titbit> titbits) {
        this.titbits = titbits;
    }

    public List<Actor> getActors() {
        return actors;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public List<TimePoint> getGuessList() {
        return guess;
    }

    public void setGuessList(List<TimePoint> guessList) {
        this.guess = guessList;
    }

    /**
     * True whenever isPlay is false, including the default state before any data sets it.
     * TestJson.isInForbiddenArea forwards to this method.
     */
    public boolean isInForbiddenArea() {
        return !isPlay;
    }
}
