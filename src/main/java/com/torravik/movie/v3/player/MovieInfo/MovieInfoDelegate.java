/*
 * Contract between the player and its host app. Through it the player reads movie data and user
 * state, and reports playback events such as play, pause, seek, stop and volume changes. It also
 * hands off actions it does not perform itself, such as login, purchase, sharing, download and
 * image loading. The integer constants shared by both sides encode quality, audio, subtitle, clip
 * type, download state, image type, share target, play mode and charge status. Because it extends
 * Serializable, any implementation's instance fields must also be serializable for Java
 * serialisation to succeed.
 */
package com.torravik.movie.v3.player.MovieInfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

@SuppressWarnings("unused")
public interface MovieInfoDelegate extends Serializable {

    /**
     * 清晰度
     */
    public static final int MovieQuality_NormalClear = 0;
    /**
     * Quality levels run from 0 to 2, lowest to highest.
     */
    public static final int MovieQuality_HighClear = 1;
    public static final int MovieQuality_UltraClear = 2;

    /**
     * 音频语言
     */
    public static final int Audio_CH = 0;
    public static final int Audio_EN = 1;
    public static final int Audio_Director = 2;

    /**
     * 点播对象
     */
    public static final int KMediaTypeHighLightClip = 0;//经典镜头
    public static final int KMediaTypeActorLinesClip = 1;//角色台词
    public static final int KMediaTypeFunnyKnowledgeClip = 2;//趣味知识
    public static final int KMediaTypeClassicDialogue = 3;//经典台词

    /**
     *下载状态
     */
    public static final int KDownLoad_No = 0;
    /**
     * Download state codes, from not started through in progress to finished.
     */
    public static final int KDownLoading = 1;
    public static final int KDownLoaded = 2;

    /**
     * 字幕语言
     */
    public static final int Caption_CH = 0;//字幕为中文
    public static final int Caption_EN = 1;//字幕为英文
    public static final int Caption_CH_EN = 2;//字幕为双语
    public static final int Caption_NONE = 3;//没有字幕

    /**
     * Image categories, passed as the imageType argument of displayImage.
     */
    public static final int ImageTypePerson = 0;
    public static final int ImageTypePoster = 1;
    public static final int ImageTypeClip = 2;

    /**
     * 电影的分享
     */
    public static final int KShareSinaWeibo = 0;
    /**
     * Share target codes 0 to 7, covering several social apps plus email and text messages.
     */
    public static final int KShareWeixinFriend = 1;
    public static final int KShareWeixinFriendGroup = 2;
    public static final int KShareQQIM = 3;
    public static final int KShareQQSpace = 4;
    public static final int KShareQQWeibo = 5;
    public static final int KShareEmail = 6;
    public static final int KShareMessage = 7;

    /**
     * 播放模式
     */
    public static final int Model_Common = 0;//普通模式
    public static final int Model_Hudong = 1;//互动模式

    /**
     * Charge status codes. MovieCharge_JP is 1 and MovieCharge_Vip is 2, so the values do not
     * follow declaration order. TestJson.movieChargeStatus returns 0, which equals
     * MovieCharge_Free.
     */
    public static final int MovieCharge_Free = 0;
    public static final int MovieCharge_Vip = 2;
    public static final int MovieCharge_JP = 1;


    /**
     * 是否禁播区域
     */
    boolean isInForbiddenArea();

    /**
     * Playback report hooks follow. Each takes the Context, the movie id and a keynote type, and
     * none returns a value. Any exception an implementation throws therefore reaches the player's
     * calling code.
     */
    void onSeekChangeEvent(Context context, int keynoteType, int videoTime, int totalTime, String movieId, int seek);


    public void onPlayFilmEvent(Context context, int startTime, String movieId, int time, int keynoteType);

    public void onPauseFilmEvent(Context context, int startTime, String movieId, int time, int keynoteType);

    public void onStopFilmEvent(Context context, int startTime, String movieId, int time, int keynoteType, int disconnection);

    public void onResumeFilmEvent(Context context, int startTime, String movieId, int time, int keynoteType);

    /**
     * In TestJson, the five unnamed ints are called clearSta, auform, hdGraphic, directionLock and
     * bright, in that order.
     */
    public void onModifiedSettingEvent(Context context, int keynoteType, String movieId, int i, int j, int k, int l, int m);

    public void onChangeVolume(Context context, int keynoteType, String movieId, int time, int vol);

    public void onSetPlayAlert(Context context, String setId, int keynoteType, int position);

    /**
     * Lifecycle hooks that carry only the Context. TestJson logs the context's class name.
     */
    public void onResume(Context context);

    public void onPause(Context context);

    /**
     * The argument is untyped. TestJson casts it to View and toggles its selected state, so an
     * implementation and its callers must agree on the runtime type.
     */
    public void collectMovie(Object data);


    void displayImage(ImageView imageView, String url, int imageType);

    /**
     * 查看影片详情
     *
     * @param movieid 影片id
     */
    void showMovieDetial(Context activity, String movieid);

    /**
     * 展示评论
     */
    void commentMovie(Context activity);

    /**
     * 显示题组的答题卡
     */
    void showAnswerSheet(Context context);

    /**
     * 用户选择互动状态
     */
    void userSelectHuDongStaue(Context context);

    /**
     * Length of the free preview. TestJson returns 10 * 60 * 1000 = 600000.
     */
    long getFreeDuration(Context activity);

    /**
     * 用户选择字幕
     * subtitle 选择的字幕
     */
    void userSetSubtitle(Context context, int subtitle);

    /**
     * 选择互动类型
     */
    void commentWithKeynotes(Context activity, int KeyNoteType, int timeId);

    /**
     * 展示会员页面
     */
    void showPurchaseMemberPage(Context context);

    void openActorDetail(Context context, String actorId);

    /**
     * 展示电影购买页
     */
    void showPurchaseMoviePage(Context context);

    /**
     * 判断电影是否收藏过
     */
    boolean isCollected();

    /**
     * 分享电影
     */
    void shareMovie(Context context, String movieId, int keynoteType, String shareContent, String url);

    /**
     * 下载电影
     */
    void downloadMovie(Context context, View view);

    /**
     * 判断电影是否下载过
     */
    int isDownloaded();

    /**
     * 播放日志上报
     */
    void onLogStart();

    /**
     * 判断用户是否登录
     */
    boolean isLogined(Context context);

    String getUserId(Context context);

    String getDeviceId(Context context);

    void useDemandExchange(Context context);

    void login(Context context);

    /**
     * 判断用户是否可以观看
     */
    boolean isCanPlay();

    /**
     * 用户点击收藏按钮后调用SDK的方法
     */
    public void collectPlayTypeWithKeyId(Context context, String keyId, String keyType);

    /**
     * 显示免费兑换页
     */
    public void showExchangePage(Context context);

    /**
     * 判断当前是否为WiFi网络
     */
    public boolean isWifeNetWork(Context context);

    /**
     * 显示无网络提示
     */
    public void showNoNetView(Context context);

    /**
     * 2G、3G网络下是否继续播放
     */
    public boolean isAllowGPRS();

    /**
     * 2G、3G下提示继续播放的时候默认选择的分辨率
     */
    public int getFirstPlayQualityLevelNoWifi();

    /**
     * 用户购买电影或会员
     */
    boolean buyMovieOrMember(Context context, boolean isPurchaseVip);

    /**
     * 查看是否需要购买
     */
    int movieChargeStatus();

    /**
     * 购买单价
     */
    float movieUnitPrice();

    /**
     * 查看电影信息
     */
    MovieInfo getMovieInfo();

    int getUserType();

    /**
     * 打开问题反馈
     */
    public void showFeedback(Context context);
}
