/*
 * Answers the player's MovieInfoDelegate calls for one film from a JSON string, parsed once on
 * first use, plus the ids and base URL given to the constructor. Charge and collect questions are
 * read from that parsed MovieInfo, settings and the user's type from UserUtil, and the download
 * state from DownloadManager2. Changes go to the service on background threads. send carries the
 * film's collect flag and watch position and only logs the response code. collectPlayTypeWithKeyId
 * applies its reply to the item and the screen on the main thread. Navigation methods start the
 * app's activities by class name.
 */
package com.torravik.movie.player;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalrivia.playerui.DrawableIds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.movie.v3.player.MovieInfo.MovieQuality;
import com.torravik.movie.v3.player.MovieInfo.TimePoint;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.activity.Add2WantListActivity;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.download.DownloadManager2;
import com.torravik.movie.yod_v3.download.DownloadParam;
import com.torravik.movie.yod_v3.download.DownloadService;
import com.torravik.movie.yod_v3.download.DownloadServiceHelper;
import com.torravik.movie.yod_v3.download.DownloadTask;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.HttpExecutor;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.player.activity.CollectStateListener;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * 点播动作执行对象: the v3 app's MovieInfoDelegate for one film, handed to the player. It holds
 * the film's MovieInfo as the service sent it (MovieInfo.do, with the user's charge), answers the
 * player's questions from it and from what the v3 app keeps (its settings, the user's type and
 * download list, read through YodApplication), reports the watched position (HistoryReport.do),
 * collects and shares the way the app's screens do, and opens the app's screens for buying,
 * logging in and the film's pages.
 */
public class FavoriteManager implements MovieInfoDelegate {
	private static final long serialVersionUID = 1L;
	private static final String TAG = "FavoriteManager";
	/** The preview of a film the user has not paid for, in ms. */
	private static final long FREE_DURATION = 10 * 60 * 1000;
	/**
	 * The package prefix for screens opened by class name; open appends the simple name, as in
	 * SCREENS + "FeedBackActivity".
	 */
	private static final String SCREENS = "com.torravik.movie.yod_v3.activity.";
	/** The player's play types of the film's lists and their Collect.do types (artist, line, knowledge, highlight). */
	private static final String[] PLAY_TYPES = {"\u6f14\u5458\u51fa\u573a", "\u7ecf\u5178\u53f0\u8bcd", "\u8da3\u5473\u77e5\u8bc6", "\u7cbe\u5f69\u7247\u6bb5"};
	/**
	 * Read in step with PLAY_TYPES and with the lists built in collectPlayTypeWithKeyId. Index i
	 * picks the play type, its list and this collect type, so all three orders must match.
	 */
	private static final String[] COLLECT_TYPES = {"1", "8", "7", "4"};

	public String movieId;
	/**
	 * Set by collectMovie to the state it just chose; isCollected also reads it.
	 */
	public boolean stored;
	/** Whether a play that waited for a log-in may go on by itself (type 7 of the log-in hand-over). */
	public static boolean canResume;
	/** Whether the player was running when a coupon came in (PayActivity sets it on the hand-over). */
	public static boolean isRunning;
	/**
	 * The film's MovieInfo as JSON; downloadMovie also stores it whole in the task's movieJson.
	 */
	private final String json;
	private final String baseUrl;
	private final String userId;
	/**
	 * A null or empty token means logged out: isLogined and collectMovie test it.
	 */
	private final String token;
	/**
	 * Transient, so Java serialization leaves it out; getMovieInfo parses it again from json when
	 * it is null.
	 */
	private transient MovieInfo movieInfo;

	public FavoriteManager(String movieId, String json, String baseUrl, String userId, String token) {
		this.movieId = movieId;
		this.json = json;
		this.baseUrl = baseUrl;
		this.userId = userId;
		this.token = token;
	}

	@Override
	public MovieInfo getMovieInfo() {
		// Parsed only by a call that finds it null. Later calls reuse the same object, so changes
		// such as collectStatus or the last seen position last as long as this manager.
		if (movieInfo == null) {
			movieInfo = new Gson().fromJson(json, MovieInfo.class);
		}
		return movieInfo;
	}

	/** The charge the service computed for this user: free (bought, member, or a free film). */
	@Override
	public boolean isCanPlay() {
		MovieInfo info = getMovieInfo();
		// Only free == 1 counts. A missing charge block means not playable, and free 0 returns
		// false.
		return info != null && info.getCharge() != null && info.getCharge().getFree() == 1;
	}

	@Override
	public long getFreeDuration(Context activity) {
		return FREE_DURATION;
	}

	@Override
	public int movieChargeStatus() {
		// Two states only: anything not playable is reported as MovieCharge_Vip.
		return isCanPlay() ? MovieCharge_Free : MovieCharge_Vip;
	}

	@Override
	public float movieUnitPrice() {
		// The point price, or 0 when the service sent no charge block.
		return getMovieInfo().getCharge() == null ? 0 : getMovieInfo().getCharge().getPointPrice();
	}

	@Override
	public boolean isInForbiddenArea() {
		return false;
	}

	@Override
	public boolean isCollected() {
		// True if this manager collected the film or the service reported collectStatus 1.
		return stored || getMovieInfo().collectStatus == 1;
	}

	@Override
	public void collectMovie(Object data) {
		// A logged-out user cannot collect: nothing changes and no request goes out.
		if (TextUtils.isEmpty(token)) {
			return;
		}
		// Toggles the state. For example, collectStatus 1 with stored false reads as collected, so
		// stored becomes false and collectStatus 0.
		stored = !isCollected();
		getMovieInfo().collectStatus = stored ? 1 : 0;
		if (data instanceof View) {
			((View) data).setSelected(stored);
		}
		// opaim carries the new state, 1 to collect and 0 to remove. The local state changes
		// before the request, and the answer is only logged.
		send("MovieCollect.do", "opaim=" + (stored ? 1 : 0));
	}

	@Override
	public void onStopFilmEvent(Context context, int keynoteType, String playType, int mode, int position, int duration) {
		// The position is kept for every play type, but only the one play type compared next is
		// reported to the service.
		getMovieInfo().setLastSeePos(position);
		if ("\u5f71\u7247\u5168\u7247".equals(playType)) {
			send("HistoryReport.do", "seeTime=" + position);
		}
	}

	/** A request to the service in the background; the answer is only logged. */
	private void send(final String doWhat, final String params) {
		// A new thread for each request keeps the network call off the caller's thread; nothing
		// waits for it or retries it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// For example, movieId 42, userId "u 1", token "t" and params seeTime=90 give
					// movieId=42&userId=u+1&token=t&seeTime=90. Only userId and token are encoded.
					String query = "movieId=" + movieId + "&userId=" + enc(userId) + "&token=" + enc(token) + "&" + params;
					HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + doWhat + "?" + query).openConnection();
					// getResponseCode sends the request and waits for the status line; the body is
					// never read.
					Log.i(TAG, doWhat + " " + connection.getResponseCode());
					connection.disconnect();
				} catch (Exception ex) {
					Log.w(TAG, doWhat + " failed: " + ex);
				}
			}
		}).start();
	}

	private static String enc(String value) throws Exception {
		// A null value becomes an empty parameter, not the text null.
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}

	private static void open(Context context, String screen, String movieId) {
		// The short form puts the id under the extra key mvId.
		open(context, screen, "mvId", movieId);
	}

	private static void open(Context context, String screen, String key, String movieId) {
		Intent intent = new Intent().setClassName(context, SCREENS + screen);
		// A null id adds no extra, as for the member, exchange, log-in and feedback screens.
		if (movieId != null) {
			intent.putExtra(key, movieId);
		}
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void showPurchaseMoviePage(Context context) {
		// This screen gets the id under movieId, not mvId.
		open(context, "SinglePurchaseActivity", "movieId", movieId);
	}

	@Override
	public void showPurchaseMemberPage(Context context) {
		open(context, "MemberCenterNewActivity", null);
	}

	/** Opens the purchase page; the film stays locked until the service's charge says it is paid. */
	@Override
	public boolean buyMovieOrMember(Context context, boolean isPurchaseVip) {
		if (isPurchaseVip) {
			showPurchaseMemberPage(context);
		} else {
			showPurchaseMoviePage(context);
		}
		// Always false: buying happens on the opened screen, not in this call.
		return false;
	}

	@Override
	public void useDemandExchange(Context context) {
		// Exchanging is routed to the single purchase screen.
		showPurchaseMoviePage(context);
	}

	@Override
	public void showExchangePage(Context context) {
		open(context, "ExchangeMovieActivity", null);
	}

	@Override
	public void login(Context context) {
		open(context, "LoginAndRegestActivity", null);
	}

	@Override
	public boolean isLogined(Context context) {
		// Based only on the token given to the constructor, so a log-in afterwards does not change
		// the answer for this manager.
		return !TextUtils.isEmpty(token);
	}

	@Override
	public void showMovieDetial(Context activity, String movieid) {
		open(activity, "MovieDetailsActivity", movieid);
	}

	@Override
	public void commentMovie(Context activity) {
		open(activity, "CommentsActivity", "movieId", movieId);
	}

	/** After a log-in asked for by the collect button: collects the film and marks the button. */
	public void showFavoritePage(Context context, View anchor) {
		// Toggles like the collect button, so a film that is already collected is removed.
		collectMovie(anchor);
	}

	/** After a log-in asked for by the want button: the screen that adds the film to the wants. */
	public void showFavoriteDialog(Context context) {
		// The id is passed as an int: a digits-only id such as "123" gives 123, and anything else
		// gives 0.
		Intent intent = new Intent(context, Add2WantListActivity.class);
		// that screen reads mvId as an int
		intent.putExtra("mvId", TextUtils.isDigitsOnly(movieId) ? Integer.parseInt(movieId) : 0);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void showAnswerSheet(Context context) {
		// This screen gets the id under mvId.
		open(context, "UnderstandHowMuchAcitivity", movieId);
	}

	@Override
	public void showFeedback(Context context) {
		open(context, "FeedBackActivity", null);
	}

	/**
	 * Shares the film on the channel the panel chose, keynoteType (KShare*: 0 Weibo, 1 WeChat friend,
	 * 2 WeChat moments ...), through the v3 screens' BaseActivity.shareWithType and ShareManager. The
	 * panels pass no text or link of their own (the more panel a snippet title, which the app never
	 * sets, and the actor's name; the share panel an item id and the actor's id), so the share is the
	 * film's name and its share page (the app's share-link request, A1.jsp for a film, aid the film).
	 */
	@Override
	public void shareMovie(Context context, String playType, int keynoteType, String shareContent, String url) {
		// Only the Weibo channel sets an API on ShareManager before sharing; the other channels go
		// straight to shareWithType.
		if (keynoteType == KShareSinaWeibo) {
			ShareManager.getInstance(context).setWeiboApi(WeiboShareSDK.createWeiboAPI(context, ""));
		}
		String name = getMovieInfo().getMovieName();
		// The title and the text are both the film's name; the link comes from the share-link
		// request with aid set to this film.
		HttpRequest link = new HttpRequestImpl(context, "A1.jsp", null, false, ApiUrls.SHARE_BASE_URL).addParam("aid", movieId);
		// getParamWithString yields the encoded url parameter. Decoding it and dropping its first
		// four characters leaves the bare link.
		try {
			// "url=" + the encoded link, as BaseActivity reads it
			BaseActivity.shareWithType(context, name, name, URLDecoder.decode(link.getParamWithString(), "UTF-8").substring(4), keynoteType);
		} catch (UnsupportedEncodingException ex) {
			Log.w(TAG, "share failed: " + ex);
		}
	}

	@Override
	public void displayImage(ImageView imageView, String url, int imageType) {
		// The placeholder shows at once and stays when the URL is empty or ImageLoader was never
		// initialised.
		imageView.setImageResource(DrawableIds.placeholder);
		if (!TextUtils.isEmpty(url) && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(url, imageView);
		}
	}

	@Override
	public void showNoNetView(Context context) {
		Toast.makeText(context, "\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean isWifeNetWork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only an active Wi-Fi connection counts; with no active network the answer is false.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The setting 允许移动网络播放 (SettingActivity). */
	@Override
	public boolean isAllowGPRS() {
		// Defaults to false: mobile playback stays off until the setting is stored.
		return UserUtil.get(YodApplication.getInstance(), "allow_gprs_play", false);
	}

	/** The quality chosen for mobile networks (SelectPlayQualityActivity): 0, 1, 2 as MovieQuality_*. */
	@Override
	public int getFirstPlayQualityLevelNoWifi() {
		// Defaults to MovieQuality_NormalClear when nothing is stored.
		return UserUtil.get(YodApplication.getInstance(), "firstplay_qualitylevel_nowifi", MovieQuality_NormalClear);
	}

	@Override
	public String getUserId(Context context) {
		return userId;
	}

	@Override
	public String getDeviceId(Context context) {
		// Settings.Secure.ANDROID_ID, read on each call.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The user's type as the log-in stored it ("0", "1" member; none when logged out). */
	@Override
	public int getUserType() {
		String type = UserUtil.getUserType(YodApplication.getInstance());
		// An empty stored type counts as 0.
		return type.isEmpty() ? 0 : Integer.parseInt(type);
	}

	/** 在用户的下载列表里：下完为 KDownLoaded，否则 KDownLoading */
	@Override
	public int isDownloaded() {
		DownloadTask task = DownloadManager2.findTask(userId, movieId);
		// A task in STATUS_FINISHED gives KDownLoaded, a task in any other status KDownLoading,
		// and no task for this user and film KDownLoad_No.
		return task == null ? KDownLoad_No : task.getStatus() == DownloadTask.STATUS_FINISHED ? KDownLoaded : KDownLoading;
	}

	/**
	 * 与详情页的下载一样：已在用户的下载列表里就不再加；否则按设置的清晰度与网络做成下载参数，交给下载服务
	 * （未绑上时记下任务并启动服务）。
	 */
	@Override
	public void downloadMovie(Context context, View view) {
		// One task per user and film: an existing task, finished or not, stops here with a toast.
		if (DownloadManager2.findTask(userId, movieId) != null) {
			Toast.makeText(context, "\u5df2\u5728\u4e0b\u8f7d\u5217\u8868", Toast.LENGTH_SHORT).show();
			return;
		}
		MovieInfo info = getMovieInfo();
		DownloadParam param = new DownloadParam();
		param.userId = userId;
		param.movieId = movieId;
		param.cnName = info.getMovieName();
		param.enName = info.getEnMvName();
		param.movieJson = json;
		param.posterImg = info.getPosterImg();
		param.downType = DownloadTask.DOWN_TYPE_OFFLINE_CACHE;
		param.movieRate = (Integer) UserUtil.get(context, "firstcache_clarity_offline", 1);
		// The stored clarity picks the quality: 0 standard, 2 super, anything else high. The
		// default of 1 gives high.
		MovieQuality quality = param.movieRate == 0 ? info.standardQulity : param.movieRate == 2 ? info.superQulity : info.highQulity;
		// The expected size comes from the chosen quality, or 0 when the film has no entry for it.
		param.size = quality == null ? 0 : quality.size;
		// allow_gprs_download decides whether the task may run on any network or only on Wi-Fi.
		param.allowNetworkType = (Boolean) UserUtil.get(context, "allow_gprs_download", false)
				? DownloadTask.ALLOW_NETWORK_TYPE_ALL : DownloadTask.ALLOW_NETWORK_TYPE_WIFI;
		// A bound service takes the task directly. Otherwise the task is added to the
		// DownloadManager2 instance first and the service is started after it.
		if (DownloadServiceHelper.service != null) {
			DownloadServiceHelper.service.addTask(param);
		} else {
			DownloadManager2.getInstance().addTask(param);
			context.startService(new Intent(context, DownloadService.class));
		}
		Toast.makeText(context, "\u5df2\u52a0\u5165\u4e0b\u8f7d\u5217\u8868", Toast.LENGTH_SHORT).show();
	}

	/**
	 * These player event callbacks, down to onLogStart, have empty bodies, so seek, play, pause,
	 * resume, settings, volume and alert reports end here.
	 */
	@Override
	public void onSeekChangeEvent(Context context, int keynoteType, int videoTime, int totalTime, String movieId, int seek) {
	}

	@Override
	public void onPlayFilmEvent(Context context, int startTime, String movieId, int time, int keynoteType) {
	}

	@Override
	public void onPauseFilmEvent(Context context, int startTime, String movieId, int time, int keynoteType) {
	}

	@Override
	public void onResumeFilmEvent(Context context, int startTime, String movieId, int time, int keynoteType) {
	}

	@Override
	public void onModifiedSettingEvent(Context context, int keynoteType, String movieId, int i, int j, int k, int l, int m) {
	}

	@Override
	public void onChangeVolume(Context context, int keynoteType, String movieId, int time, int vol) {
	}

	@Override
	public void onSetPlayAlert(Context context, String setId, int keynoteType, int position) {
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void userSelectHuDongStaue(Context context) {
	}

	@Override
	public void userSetSubtitle(Context context, int subtitle) {
	}

	@Override
	public void commentWithKeynotes(Context activity, int KeyNoteType, int timeId) {
	}

	@Override
	public void openActorDetail(Context context, String actorId) {
	}

	@Override
	public void onLogStart() {
	}

	/**
	 * Collects the item of a panel (or takes it back when collected) with the request that the
	 * clip page and the artist page send (Collect.do: type, contentid, optype), then tells the panel
	 * the new count and state.
	 */
	@Override
	public void collectPlayTypeWithKeyId(final Context context, String keyId, String keyType) {
		// A logged-out user is sent to the log-in screen and nothing is collected.
		if (!isLogined(context)) {
			login(context);
			return;
		}
		MovieInfo info = getMovieInfo();
		// Built fresh from the parsed MovieInfo; a null list skips its play type.
		List<?>[] lists = {info.getActors(), info.getLines(), info.getKnowledge(), info.getHighlights()};
		TimePoint point = null;
		String type = null;
		// The loop does not stop at a match: if the id appears twice in the chosen list, the last
		// match is used.
		for (int i = 0; i < PLAY_TYPES.length; i++) {
			if (PLAY_TYPES[i].equals(keyType) && lists[i] != null) {
				type = COLLECT_TYPES[i];
				for (Object item : lists[i]) {
					if (keyId != null && keyId.equals(((TimePoint) item).getId())) {
						point = (TimePoint) item;
					}
				}
			}
		}
		// An unknown play type or id returns here, and no request is sent.
		if (point == null) {
			return;
		}
		final TimePoint item = point;
		// storeStatus 1 means collected, so that sends optype 0 to remove it; any other value
		// sends 1.
		final boolean collect = item.storeStatus != 1;
		final HttpRequest request = new HttpRequestImpl(context, ApiUrls.COLLECT, new AddressUpdateResponse(), false, true)
				.addParam("mvId", movieId).addParam("type", type).addParam("contentid", keyId)
				.addParam("optype", collect ? "1" : "0");
		new Thread(new Runnable() {
			@Override
			public void run() {
				AddressUpdateResponse reply = null;
				try {
					reply = (AddressUpdateResponse) HttpExecutor.execute(request);
				} catch (Exception ex) {
					Log.w(TAG, "Collect.do failed: " + ex);
				}
				// A thrown request and a reply that is not success are treated alike.
				final boolean done = reply != null && reply.success();
				// The toast and the item update run on the main thread through a Handler on the
				// main Looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!done) {
							Toast.makeText(context, "\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
							return;
						}
						// The item changes only after the service confirmed. For example,
						// storeStatus 0 with a count of 5 becomes 1 and 6.
						item.storeStatus = collect ? 1 : 0;
						item.setCollected(collect);
						item.setCollectNum(item.getCollectNum() + (collect ? 1 : -1));
						Toast.makeText(context, collect ? "\u5df2\u6536\u85cf" : "\u5df2\u53d6\u6d88\u6536\u85cf", Toast.LENGTH_SHORT).show();
						// Only a context that implements CollectStateListener learns the new count
						// and state.
						if (context instanceof CollectStateListener) {
							((CollectStateListener) context).updateCollectState(item.getCollectNum(), collect);
						}
					}
				});
			}
		}).start();
	}
}
