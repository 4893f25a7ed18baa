/*
 * Application subclass whose onCreate stores the instance as a static singleton, builds one shared
 * Apache HttpClient, configures the global Universal Image Loader with memory and disk caches, and
 * lists the ORMLite entity classes. Other code reaches these through getInstance, getHttpClient,
 * getDatabaseHelper and getEntityClasses, so they only hold values once onCreate has run. Channel
 * and project names are read lazily from the APK and its meta-data and cached in static fields.
 * Many public static fields serve as app-wide flags shared between screens.
 */
package com.torravik.movie.yod_v3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.Snippet;
import com.torravik.movie.yod_v3.db.DatabaseHelper;
import com.torravik.movie.yod_v3.db.MessageTypeVo;
import com.torravik.movie.yod_v3.db.MovieOffLineDBvo;
import com.torravik.movie.yod_v3.db.MyWarningDBvo;
import com.torravik.movie.yod_v3.db.SubjectDBvo;
import com.torravik.movie.yod_v3.download.DownloadTask;
import com.torravik.movie.yod_v3.vo.ClassicLinesVo;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/***
 * 应用程序入口类
 */
public class YodApplication extends Application {

	/** 数据库 */
	private static DatabaseHelper databaseHelper = null;

	/**
	 * Filled at the end of onCreate; getEntityClasses returns null before that.
	 */
	private Class[] entities = null;

	public Bitmap secondaryBitmap;

	/**
	 * Assigned first in onCreate; getInstance returns null before then, and getChannelName and
	 * getProjectName dereference it.
	 */
	private static YodApplication self;

	/**
	 * Built once in onCreate and shared by every caller of getHttpClient.
	 */
	private HttpClient mHttpClient;
	
	private Bitmap bitmap;
	
	public static int hasWantSee = 0;
	
	public static int modeFlag = 0;
	
	public static boolean debug = false;
	
	public Bitmap primaryBitmap;

	public static boolean crashed = false;
	public static int state = 0;
	public static int lastState = -1;
	public static boolean exit = false;

	public static List<ClassicLinesVo> classicLines = null;
	public static int selectedTab = 0;	

	public static String selectedCategory = "";
	
	public static boolean loading = false;
	
	public static boolean wakeUp = false;	
	public static int fromCategoryId = -1;
	
	public static boolean sync = false;
	
	public static boolean flagChange = false;
	
	/** 角标标记（见 SplashActivity、SecondActivity2）：有历史、有下载、有新消息 */
	public static int hasHistory = 0;
	public static boolean hasDownload = false;
	public static boolean hasNewMessage = false;
	/** 未读消息数 */
	public static int messageNum = 0;
	/** 启动广告在投放期内 */
	public static boolean openCpAd = false;
	/** 支付与详情页之间的交接状态 */
	public static boolean isPaused = false;
	public static boolean isSyncing = false;
	public static boolean isReady = false;
	public static int pendingId = -1;
	/** 主页横向列表正在退出 */
	public static boolean isExiting = false;

	/**
	 * Caches for getChannelName and getProjectName; null means the value has not been resolved
	 * yet.
	 */
	static String channelName = null;
	static String projectName = null;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the rest of setup so anything started from it can already call getInstance.
		self = YodApplication.this;
		Snippet.getInstance().init(this);
		BasicHttpParams params = new BasicHttpParams();

		/* Create an HttpClient with the ThreadSafeClientConnManager. */
		/* This connection manager must be used if more than one thread will */
		/* be using the HttpClient. */
		{
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// Request bodies are encoded as ISO-8859-1 unless a request sets its own charset, and
			// Expect: 100-continue is enabled.
			HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
			HttpProtocolParams.setUseExpectContinue(params, true);

			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);

			mHttpClient = new DefaultHttpClient(conMgr, params);
		}
		int memoryCacheSize;
		// The memory cache takes an eighth of the per-app memory class in whole megabytes: a class
		// of 64 gives 8 MB, while 12 gives 1 MB because of integer division; very old platforms
		// get a flat 2 MB.
		if (Build.VERSION.SDK_INT >= 5) {
			int memClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
					.getMemoryClass();
			memoryCacheSize = (memClass / 8) * 1024 * 1024;
		} else {
			memoryCacheSize = 2 * 1024 * 1024;
		}
		// If the cache directory cannot be opened, the IOException is only logged and discCache is
		// still null when passed to the builder.
		LruDiskCache discCache = null;
		try {
			discCache = new LruDiskCache(new File(ApiUrls.storagePath + "/image_cache"),
					new HashCodeFileNameGenerator(), 50 * 1024 * 1024);
		} catch (IOException e) {
			Log.e("YodApplication", "", e);
		}
		// Three loader threads run below normal priority, LIFO order serves the most recently
		// requested image first, and only one decoded size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new UsingFreqLimitedMemoryCache(memoryCacheSize))
				.memoryCacheSize(memoryCacheSize)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCache(discCache).build();
		ImageLoader.getInstance().init(config);
		
		// 数据库实体类
		entities = new Class[] { SubjectDBvo.class, MyWarningDBvo.class,
				MovieOffLineDBvo.class,DownloadTask.class,MessageTypeVo.class};
	}
	
	public final Class[] getEntityClasses() {
		return entities;
	}
	/** 获得Application实例 */
	public static YodApplication getInstance() {
		return self;
	}
	
	public final HttpClient getHttpClient() {
		return mHttpClient;
	}
	
	/**
	 * Appends the argument to ApiUrls.dataPath; String.concat throws NullPointerException for a
	 * null path.
	 */
	public static String withDataPath(String path){
		return ApiUrls.dataPath.concat(path);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Only asks the runtime to collect garbage; no caches held here are cleared.
		System.gc();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		YodApplication.state = 0;
		YodApplication.exit = false;
		// Resets the two static flags, then ends the whole process.
		System.exit(0);
	}
	
	/**
	 * 获得数据库帮助类实例
	 */
	public final DatabaseHelper getDatabaseHelper() {
		// Obtained lazily through OpenHelperManager on first use and cached in a static field, so
		// later calls return the same helper.
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		}
		return databaseHelper;
	}
	/**
	 * 从apk中获取渠道名称
	 */
	private static String readChannelFromApk(Context context) {
		String channelFileName = "";
		ZipFile zipfile = null;
		try {
			String sourceDir = context.getApplicationInfo().sourceDir;
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry ze2 = (ZipEntry) entries.nextElement();
				String entryName = ze2.getName();
				// The first entry whose name starts with this prefix wins; if none matches, the
				// name stays empty.
				if (entryName.startsWith("META-INF/yodchannel")) {
					channelFileName = entryName;
					break;
				}
			}
		} catch (IOException e) {
			Log.e("YodApplication", "", e);
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					Log.e("YodApplication", "", e);
				}
			}
		}
		// Returns everything after the first underscore, so an entry named
		// META-INF/yodchannel_ab_c yields ab_c; a name with no underscore, including the empty
		// one, gives null.
		String[] split = channelFileName.split("_");
		if (split != null && split.length >= 2) {
			int end = split[0].length();
			return channelFileName.substring(end + 1);
		}
		return null;
	}

	/**
	 * 返回apk渠道ID
	 */
	public static String getChannelName() {
		// Reads the APK once, caches the result, and falls back to the default "200" when no
		// channel entry is found.
		if(channelName != null){
			return channelName;
		}else{
			channelName = readChannelFromApk(getInstance().getApplicationContext());
			if(channelName == null){
				channelName = "200";
			}
		}
		return channelName;
	}
	/**
	 * 返回项目名称
	 */
	public static String getProjectName() {
		if(projectName != null){
			return projectName;
		}
		// Stays "1" if the meta-data lookup throws, for example when the application has no
		// meta-data bundle.
		projectName = "1";
		try {
			// Reads the integer meta-data key yod_project_name, defaulting to 1, and stores it as
			// a string, so a value of 7 caches "7".
			projectName = "" + getInstance().getPackageManager().getApplicationInfo(getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("yod_project_name", Integer.valueOf(projectName));
		} catch (Exception e) {
			Log.e("YodApplication", "", e);
		}
		return projectName;
	}

	/**
	 * 启动成功：启动广告在投放期内时，向广告方的地址（apicp）报告一次启动。
	 */
	public void startAppSucess(final String apicp) {
		// Only strings starting with "http" are reported, which also admits https addresses; null
		// or other values return without starting a thread.
		if (apicp == null || !apicp.startsWith("http")) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(apicp).openConnection();
					c.setConnectTimeout(15000);
					// Reading the response code is what sends the request; the body is never read
					// and failures are only logged.
					c.getResponseCode();
					c.disconnect();
				} catch (IOException e) {
					Log.e("YodApplication", "", e);
				}
			}
		}.start();
	}

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
