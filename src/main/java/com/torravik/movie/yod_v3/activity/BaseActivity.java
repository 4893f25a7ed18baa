/*
 * Provides a common base for the app's screens. onCreate registers a connectivity receiver, then
 * drives the subclass through loadViewLayout, title-bar wiring, findViewById, setListener and
 * processLogic, and finally calls onReady. Subclasses get shared helpers for loading indicators,
 * progress dialogs, toasts, image display through a static ImageLoader, background HTTP requests
 * queued on a thread pool, and playback positions kept in an ORMLite table keyed by mvId. Sharing
 * starts in shareSnippetWithType, which records the share through onLogShared into static fields
 * and preferences, builds the text and link, and passes them to shareWithType for the chosen
 * platform. onDestroy closes the dialog and unregisters the receiver registered in onCreate.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.db.MovieOffLineDBvo;
import com.torravik.movie.yod_v3.parser.ShareResponse;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ThreadPoolManager;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.widget.MiniLoadingView;
import com.torravik.movie.yod_v3.widget.MyLoadingView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends FragmentActivity{
	/**
	 * Holds the concrete subclass's simple name, so log lines from processJsonError and
	 * getPositionFromDB are tagged with the screen that wrote them.
	 */
	protected final String YOD_TAG = getClass().getSimpleName();
	/**
	 * Assigned near the end of onCreate, after initLogic and before onReady, so the subclass hooks
	 * that initLogic calls run while it is still null.
	 */
	public Context mContext;
	/** 屏幕左侧按钮 **/
	public ImageView iv_title_left;
	/** 屏幕右侧按钮 **/
	public ImageView iv_title_right;
	/** 屏幕右侧二级按钮 **/
	protected ImageView iv_title_right_sec;
	/** 屏幕标题 **/
	protected TextView tv_title;
	/** 屏幕右侧文本标题 **/
	protected TextView tv_title_right;
	/** 屏幕左侧文本标题 **/
	protected TextView tv_title_left;
	/** 没网状态下的重新加载按钮 **/
	protected TextView tv_reload;
	/** 没网状态下整体显示view **/
	protected View v_no_net;
	/**全局加载dialog**/
	private ProgressDialog progressDialog;
	/**返回键控件**/
	private MyBackView mbv_back;
	public MiniLoadingView mlv_mini_loading;
	/**
	 * Static, so every screen shares one reference; it is set in each onCreate, and the static
	 * display helpers below depend on at least one BaseActivity having been created first.
	 */
	public static ImageLoader imageLoader;
	public static RoundImageListener roundImgListener;
	protected IntentFilter filter;//网络状态广播的IntentFilter
	protected ConnectivityReceiver mReceiver;
	/**
	 * These share-record values are static, so each onLogShared call overwrites them for every
	 * screen; the same values are also written to preferences under matching keys.
	 */
	private static String contentId;
	static String opCode;
	private static String sharePlatForm;
	private static int type;
	// 全局的自定义加载View
	public MyLoadingView mlv_loading;
	public static boolean isComment = false;
	public static boolean isFriend = false;
	public boolean isBackDown;
    public boolean isMovieDetail = false;
    public SharePopupWindow popup2;
	public boolean isSP_States = false;
	/**
	 * Reset to false each time getDataFromServer starts a request.
	 */
	boolean isCancel;

	public boolean isCommendYodV3 = false;
	public int ShareWay = 0;
	public String basemvid = "";
	public YodApplication myApp;
	public UserUtil mSpUtil;
	
	/** 线程池 */
	private ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApp = ((YodApplication) getApplication());
		imageLoader = ImageLoader.getInstance();
		roundImgListener = RoundImageListener.getInstance();
		mSpUtil = UserUtil.getInstance();
		// Registered once per instance here and unregistered in onDestroy; the two calls must stay
		// paired, because unregisterReceiver throws for a receiver that was never registered.
		registeBrocastReceiver();
		// Runs all subclass setup hooks synchronously, so onReady is the first hook that sees
		// mContext set and views bound.
		initLogic();
		mContext=this;
		onReady();
	}

	/**
	 * 处理登录/购买成功的广播带来的 Intent（PreprocessActivity 重写），子类可重写
	 */
	protected void handleIntent(Intent intent) {
	}

	/**
	 * 界面已准备好（onCreate 的最后），子类可重写
	 */
	protected void onReady() {
	}
	

	
	/**
	 * 获取sharedPreferences里的数据
	 * @param key
	 * @param value   默认数据
	 * @return
	 */
	public Object getConfigObject(String key,Object value){
		return UserUtil.getObject(this,key,value);
	}
	/**
	 * 保存数据到sharedPreferences
	 */
	public void putConfigObject(String key,Object value){
		 UserUtil.putObject(this,key,value);
	}
	
	/**注册网络状态接收器*/
	private void registeBrocastReceiver() {
		// The receiver is given this activity, and the filter matches only CONNECTIVITY_ACTION
		// broadcasts.
		mReceiver = new ConnectivityReceiver(this);
		filter = new IntentFilter();
		 filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, filter);
	}
	/**子类定义相应的业务逻辑**/
	private void initLogic() {
		// Order matters: loadViewLayout has to put the layout in place first, because
		// initTitleView and findViewById look views up in it; setListener and processLogic then
		// run on views that are already bound.
		loadViewLayout();
		initTitleView();
		findViewById();
		setListener();
		processLogic();
	}
	
	protected abstract void loadViewLayout();

	/**
	 * 设置监听事件
	 */
	protected abstract void setListener();

	/**
	 * 逻辑处理
	 */
	protected abstract void processLogic();

	/**
	 * 根据id找子控件
	 */
	protected abstract void findViewById();

	/**
	 * 返回键监听事件，可由子类重写
	 */
	public void clickLeftBtnBack(){
		// Clears the share-state flag and marks that back was pressed before closing; unlike
		// onKeyDown, no slide transition is applied here.
		isSP_States = false;
		isBackDown = true;
		BaseActivity.this.finish();
	}
	/**
	 * TitleView初始化
	 */
	private void initTitleView() {
		//获取左边 返回键
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		// Each lookup may return null when the layout lacks the id, hence the null checks;
		// ArtistDetailActivity is excluded from both back-button wirings, so clicks on those views
		// do not reach clickLeftBtnBack there.
		if (iv_title_left != null&&!getClass().getSimpleName().equals("ArtistDetailActivity")) {
			iv_title_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickLeftBtnBack() ;
				}
			});
		}
		//获取左边 返回键(自定义带动画的)
		mbv_back = (MyBackView) findViewById(R.id.mbv_back);
		if (mbv_back != null&&!getClass().getSimpleName().equals("ArtistDetailActivity")) {
			mbv_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickLeftBtnBack();
				}
			});
		}
		
		// The remaining title and status views are only looked up; a field stays null when the
		// layout lacks that id, and helpers such as showLoading check for this.
		iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
		iv_title_right_sec = (ImageView) findViewById(R.id.iv_title_right_sec);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		v_no_net = findViewById(R.id.v_no_net);
		mlv_loading = (MyLoadingView) findViewById(R.id.mlv_loading);
		mlv_mini_loading = (MiniLoadingView) findViewById(R.id.mlv_mini_loading);
		if (tv_reload != null) {
			//刷新
			tv_reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Matched by simple class name, so a renamed or subclassed activity falls
					// through every branch; the matching screen is restarted as itself.
					if (BaseActivity.this.getClass().getSimpleName().equals("MovieDetailActivity")) {
						// Each branch closes this screen and then launches a new instance of the
						// same class; only the extras copied here reach it, so any other extra of
						// the original intent is dropped.
						if (getIntent() != null) {
							finish();
							Intent intent =new Intent(BaseActivity.this,BaseActivity.this.getClass());
							intent.putExtra("basemvid", getIntent().getStringExtra("basemvid"));
							startActivity(intent);
						}
					}else if (BaseActivity.this.getClass().getSimpleName().equals("MovieJuzuDetailActivity")) {
						if (getIntent() != null) {
							finish();
							Intent intent =new Intent(BaseActivity.this,BaseActivity.this.getClass());
							intent.putExtra("basemvid", getIntent().getStringExtra("basemvid"));
							// The episode screen also carries its subsetinfo and pc extras, so it
							// copies three values instead of one.
							intent.putExtra("subsetinfo", getIntent().getStringExtra("subsetinfo"));
							intent.putExtra("pc", getIntent().getStringExtra("pc"));
							startActivity(intent);
						}
					}else  if (BaseActivity.this.getClass().getSimpleName().equals("ExtraComentActivity")) {
						if (getIntent() != null) {
							finish();
							Intent intent =new Intent(BaseActivity.this,BaseActivity.this.getClass());
							intent.putExtra("basemvid", getIntent().getStringExtra("basemvid"));
							startActivity(intent);
						}
					}else  if (BaseActivity.this.getClass().getSimpleName().equals("MovieCommendActivity")) {
						if (getIntent() != null) {
							finish();
							Intent intent =new Intent(BaseActivity.this,BaseActivity.this.getClass());
							intent.putExtra("basemvid", getIntent().getStringExtra("basemvid"));
							startActivity(intent);
						}
					}else   if (BaseActivity.this.getClass().getSimpleName().equals("ExtraNewsActivity")) {
						if (getIntent() != null) {
							finish();
							Intent intent =new Intent(BaseActivity.this,BaseActivity.this.getClass());
							intent.putExtra("basemvid", getIntent().getStringExtra("basemvid"));
							startActivity(intent);
						}
					}else   if (BaseActivity.this.getClass().getSimpleName().equals("ComentMovieActivity")) {
						if (getIntent() != null) {
							finish();
							Intent intent =new Intent(BaseActivity.this,BaseActivity.this.getClass());
							intent.putExtra("basemvid", getIntent().getStringExtra("basemvid"));
							startActivity(intent);
						}
					}
				}
			});
		}
		// 当没网和加载异常时屏蔽点击事件
		if (v_no_net != null) {
			v_no_net.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch, so controls beneath the no-network
					// overlay cannot be tapped while it is shown.
					return true;
				}
			});
		}
	}

	/**
	 * 网络状态广播监听
	 * 
	 * @param intent
	 */
	protected void onBroastReceived(Intent intent) {

	}

	protected String getVersionName() {
		// Falls back to an empty string if the package lookup fails; getVersionCode below falls
		// back to 0 in the same way.
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName.trim();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	protected int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(),
					0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**********************************************************************/
	public void showToast(String... msg) {
		// Uses only the first message; with no argument, the toast shows the default loading text.
		ToastUtil.show(this, msg != null && msg.length > 0 ? msg[0] : "加载中...");
	}
	protected void showToast(int resId){
		ToastUtil.show(this, getResources().getString(resId));
	}

	/**********************************************************************/
	/**
	 * 便捷显示自定义的加载view
	 */
	protected void showLoading() {
		if (mlv_loading != null) {
			mlv_loading.show();
		}
	}

	/**
	 * 便捷隐藏自定义的加载view
	 */
	protected void hideLoading() {
		// Hides the view only while it is visible; when the layout has no such view, both helpers
		// do nothing.
		if (mlv_loading != null && mlv_loading.getVisibility() == View.VISIBLE) {
			mlv_loading.hide();
		}
	}
	/**
	 * 便捷显示自定义的小加载view
	 */
	public void showMiniLoading() {
		if (mlv_mini_loading != null) {
			mlv_mini_loading.show();
		}
	}

	/**
	 * 便捷隐藏自定义的小加载view
	 */
	public void hideMiniLoading() {
		if (mlv_mini_loading != null && mlv_mini_loading.getVisibility() == View.VISIBLE) {
			mlv_mini_loading.hide();
		}
	}
	/**********************************************************************/

	/**
	 * 便捷删除服务器返回错误后的缓存文件
	 * 
	 * @param e
	 * @param cacheKey
	 */
	public void processJsonError(Exception e, String cacheKey) {
		// Logs and toasts through mContext, so it has to be called after onCreate has set that
		// field.
		LogUtil.e(YOD_TAG, "json error: " + e.toString());
		ToastUtil.show(mContext, "Json 解析错误");

		if (!TextUtils.isEmpty(cacheKey)) {
			// The cache file is in the app's files directory, under the name that ScreenUtil
			// derives from cacheKey, and deleting it removes the bad response from disk; a null or
			// empty key skips the deletion.
			File file = new File(
					YodApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator
							+ ScreenUtil.getCacheFileName(YodApplication.getInstance(), cacheKey));
			if (file.exists()) {
				file.delete();
			}
		}

	}

	// 图片加载及工具类封装，以下为图片加载api====================================================================
	// ====================================================================
	/**
	 * ImageView控件显示图片
	 */
	public  static void displayImage(String url, ImageView imageView) {
		// All the convenience overloads funnel into displayImgWithType; this one uses item type 0
		// with memory and disk caching on.
		displayImgWithType(0, url, imageView, true, true);
	}

	public static void displayImage(int itemType, String url, ImageView imageView) {
		displayImgWithType(itemType, url, imageView, true, true);
	}

	/**
	 * 
	 * @param itemType
	 *            显示的图片风格
	 * @param uri
	 *            图片的网络地址
	 * @param imageView
	 * @param isCacheToMemory
	 * @param isCacheToDisc
	 */
	public static void displayImage(int itemType, String uri, ImageView imageView, boolean isCacheToMemory,
			boolean isCacheToDisc) {
		displayImgWithType(itemType, uri, imageView, isCacheToMemory, isCacheToDisc);
	}

	/**
	 * 根据参数来更改建立的显示样式
	 * 
	 * @param itemType
	 * @param uri
	 * @param imageView
	 * @param isCacheToMemory
	 * @param isCacheToDisc
	 */
	public static void displayImgWithType(int itemType, String uri, ImageView imageView, boolean isCacheToMemory,
			boolean isCacheToDisc) {
		// ScreenUtil builds the options from the style and the two cache flags; imageLoader must
		// already have been assigned by some onCreate.
		DisplayImageOptions imageLoadOption = ScreenUtil.getImageOptions(itemType, isCacheToMemory, isCacheToDisc);
		imageLoader.displayImage(uri, imageView, imageLoadOption);

	}

	/**
	 * Load image from network or local then display it in ImageView
	 * 
	 * @param uri
	 *            Image URI
	 * @param imageView
	 *            imageAware for display loaded
	 * @param options
	 *            {@linkplain DisplayImageOptions Options for image display}
	 * @param listener
	 *            {@linkplain ImageLoadingListener Listener for image loading}
	 */
	public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener) {
		imageLoader.displayImage(uri, imageView, options, listener);
	}

	/**
	 * Loads image synchronously
	 * 
	 * @param uri
	 *            Image URI
	 * @return 图片加载成功之后的bitmap对象
	 */
	public static Bitmap getBitmap(String url) {
		// loadImageSync blocks the calling thread until the image is loaded, so call it off the
		// main thread; it returns null when loading fails.
		return imageLoader.loadImageSync(url);
	}

	/**
	 * 初始化http请求
	 */
	public <T>void getDataFromServer(
			HttpRequest httpRequest,
			boolean hasLoading,boolean hasMiniLoading, DataCallback2<T> callback,String... ops) {
		// The mini indicator wins when both flags are true. The full-screen one is shown only when
		// the mini one is not requested, after any mini indicator still showing is hidden. With
		// both flags false, nothing is shown.
		if(hasMiniLoading){
			//展示自定义小菊花动画
			showMiniLoading();
		}else if(hasLoading){
			//再没有小菊花加载的前提下加载全局
			hideMiniLoading();
			showLoading();
		}
		isCancel = false;
		// The caller's callback is wrapped together with this activity, and the task runs on the
		// shared thread pool rather than the main thread, so this method returns before any
		// response arrives.
		DataCallback<T> dataCallback = new DataCallback<T>(this,callback);
		DataRequestTask task = new DataRequestTask(this, this, httpRequest, dataCallback);
		threadPoolManager.addTask(task);
	}

	//-----------------------------------------------------
	/**
	 * 显示加载dialog
	 */
	public void showProgressDialog(String... msg) {
		// The dialog is created lazily and reused. While the activity is finishing, no dialog is
		// built or shown, but an existing one still receives the new message.
		if (!isFinishing()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
			}
		}
		if (progressDialog != null) {
			progressDialog.setMessage(msg != null && msg.length > 0 ? msg[0] : "正在加载...");
			if (!isFinishing()) {
				progressDialog.show();
			}
		}

	}

	/**
	 * 停止加载dialog
	 */
	public void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The field is cleared even when nothing was showing, so the next showProgressDialog
		// builds a fresh dialog.
		progressDialog = null;
	}

	// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回键，带动画关闭页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes with a slide-right transition and still passes the event on to the
			// superclass afterwards.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy, while its window is still attached; the
		// receiver registered in onCreate is unregistered last.
		closeProgressDialog();
		super.onDestroy();
		// 注销广播接收者
		unregisterReceiver(mReceiver);
	}

	/**
	 * 记录分享
	 * 
	 * @param opCode
	 * @param aid
	 * @param midid
	 * @param name
	 * @param sharePlatformType
	 *            qq，微信等
	 * @param url
	 * @param turn
	 */
	public void onLogShared(String opCode, String aid, String midid, String name, int sharePlatformType, String url,
			String turn) {
		// The content id prefers midid and falls back to aid, and a null result becomes an empty
		// string; for example, an empty midid with aid 42 stores contentId 42.
		if (!TextUtils.isEmpty(midid)) {
			contentId = midid;
		} else {
			contentId = aid;
		}
		if (contentId == null) {
			contentId = "";
		}
		UserUtil.putObject(mContext, "contentId", contentId);

		// Defaults are type 0 and "sinaWB". An unknown sharePlatformType keeps "sinaWB". 6 records
		// "email", 7 (sent as an SMS) "sms".
		type = 0;
		sharePlatForm = "sinaWB";
		switch (sharePlatformType) {
		case 0:
			sharePlatForm = "sinaWB";
			break;
		case 1:
			sharePlatForm = "weiChat";
			break;
		case 2:
			sharePlatForm = "weiFriend";
			break;
		case 3:
			sharePlatForm = "qq";
			break;
		case 4:
			sharePlatForm = "qqZone";
			break;
		case 5:
			sharePlatForm = "TencentWB";
			break;
		case 6:
			sharePlatForm = "email";
			break;
		case 7:
			sharePlatForm = "sms";
			break;
		}
		UserUtil.putObject(mContext, "sharePlatForm", sharePlatForm);
		
		// opCode must be non-null here. Each known opCode maps to a type from 0 to 16, and any
		// code not listed, such as G1 or G8, keeps the default 0; for example, C2 gives 3 and any
		// of F1 to F5 gives 12.
		if (opCode.equals("A1") || opCode.equals("B1")) {
			type = 0;
		} else if (opCode.equals("I1")) {
			type = 1;
		} else if (opCode.equals("C5")) {
			type = 2;
	} else if (opCode.equals("C2")) {
		type = 3;
	} else if (opCode.equals("C1")) {
		type = 4;
	} else if (opCode.equals("C3")) {
		type = 5;
	} else if (opCode.equals("D2")) {
		type = 6;
	} else if (opCode.equals("E2")) {
		type = 7;
	} else if (opCode.equals("D4")) {
		type = 8;
	} else if (opCode.equals("D5")) {
		type = 9;
	} else if (opCode.equals("C4")) {
		type = 10;
	} else if (opCode.equals("D3")) {
		type = 11;
	} else if (opCode.equals("F1") || opCode.equals("F2") || opCode.equals("F4") || opCode.equals("F5")
			|| opCode.equals("F3")) {
		type = 12;
	} else if (opCode.equals("D1")) {
		type = 13;
	}else if (opCode.equals("G2")) {
		type = 14;
	}
		else if (opCode.equals("E1")) {
			type = 15;
		}else if (opCode.equals("I8")) {
			type = 16;
		}
		
		UserUtil.putObject(mContext, "type", type);

		// Only G1 marks the share as a friend share and stores 1026 as the static opCode; every
		// other code stores 1023. The parameter opCode shadows the static field, hence the
		// class-qualified writes.
		if (!opCode.equals("G1")) {
			isFriend = false;
			UserUtil.putObject(mContext, "isFriend", false);
			BaseActivity.opCode = "1023";
			UserUtil.putObject(mContext, "opCode", BaseActivity.opCode);
		} else {
			isFriend = true;
			UserUtil.putObject(mContext, "isFriend", true);
			BaseActivity.opCode = "1026";
			UserUtil.putObject(mContext, "opCode", BaseActivity.opCode);
		}

	}

	/**
	 * 分享事件
	 * 
	 * @param opCode
	 *            分享码
	 * @param aid
	 *            分享者id
	 * @param mid
	 *            分享内容id
	 * @param name
	 *            分享名称
	 * @param sharePlatformType
	 *            分享形式
	 * @param url
	 *            链接、图片或分享文案
	 * @param midid
	 * @param turn
	 */
	public void shareSnippetWithType(String opCode, String aid, String mid, String name, int sharePlatformType,
			String url, String midid, String turn) {
		// For an empty opCode, nothing is logged and nothing is shared.
		if (TextUtils.isEmpty(opCode)) {
			return;
		}
		// The arguments shift when passed on. The local mid becomes onLogShared's midid, and its
		// aid is midid when midid is set, else aid. The recorded content id is therefore mid if
		// non-empty, else midid, else aid. Logging happens before any text is built, so an opCode
		// with no share text is still recorded.
		onLogShared(opCode, (TextUtils.isEmpty(midid) ? aid : midid) ,mid,  name, sharePlatformType, url, turn);

		String shareText = null;
		// By default the request path is the opCode plus .jsp; G8, the C codes, and the F codes
		// other than F4 replace it below. pt stays -1 unless a C code sets it, and only a positive
		// pt is sent.
		String jspName = opCode + ".jsp";
		int pt = -1;
		if (opCode.equals("D2")) {
			// 精彩片段
			pt = -1;
			// Each text carries a %shorturl% marker, which shareWithType strips before sharing;
			// the link itself travels separately as the url argument.
			shareText = "真心觉得这是" + name + "里最精彩的一段%shorturl%；" + "更多精彩影片及电影素材尽在";
			name = name +":精彩片段";
		}  else if (opCode.equals("D3")) {
			// 趣味知识
			pt = -1;
			shareText = name + "里原来埋藏了这么多知识，过去都白看了%shorturl%；" + "更多精彩影片及电影素材尽在星河影视";
			name = name +":趣味知识";
		}  else if (opCode.equals("D4")) {
			// 预告片
			pt = -1;
			shareText = "快来跟我一起回味" + name + "的预告片%shorturl%；" + "更多精彩影片及电影素材尽在星河影视";
			name = name +":预告片";
		}else if (opCode.equals("D5")) {
                //花絮报道
			pt = -1;
			shareText="快来看" + name +"的花絮报道。更多精彩影片及电影素材尽在星河影视%shorturl%";
			name = name +":花絮报道";
		}
			else if (opCode.equals("G8")) {
			name = "星河影视";
			jspName = "http://micro.starriver.example/m/micro/Corporation_User.jsp";
			pt = -1;
			shareText ="星河影视，国内最专业的好莱坞电影平台。炫酷界面，极致体验，首创交互观影模式，资讯、彩蛋、海报、微表情一网打尽，支持离线下载，云端同步。\n你想要的，都在这里。%shorturl% ";
		} 
		else if (opCode.equals("E2")) {
			pt = -1;
			// E1 and E2 use url as the text when it is set, and the name otherwise.
			shareText = (TextUtils.isEmpty(url) ? name : url) + "更多精彩影片及电影素材尽在星河影视%shorturl%";
			name = name +":经典台词";
		} else if (opCode.equals("E1")) {
			pt = -1;
			shareText = (TextUtils.isEmpty(url) ? name : url) + "更多精彩影片及电影素材尽在星河影视%shorturl%";
			name = name +":经典台词";
		} else if (opCode.equals("F1") || opCode.equals("F2") || opCode.equals("F3") || opCode.equals("F5")) {
			pt = -1;
			shareText = name + ":更多精彩影片及电影素材尽在星河影视%shorturl%";
			// For F1, F2, F3 and F5 the url argument is itself the request path, while F4 keeps
			// F4.jsp and sends url as the pic parameter further down.
			jspName = url;
		} else if (opCode.equals("F4")) {
			pt = -1;
			shareText = name + ":更多精彩影片及电影素材尽在星河影视%shorturl%";
		} else
		if (opCode.equals("A1")) {
			// 精选电影
			pt = -1;
			shareText = "我在星河影视看" + name + "，非常精彩，立即观看%shorturl%；" + "更多精彩影片及电影素材尽在星河影视";
			name = name +":精选电影";
		} else if (opCode.equals("B1")) {
			// 每周佳片
			pt = -1;
			shareText = "我在星河影视看" + name + "，非常精彩，立即观看%shorturl%；" + "更多精彩影片及电影素材尽在星河影视";
			name = name +":每周佳片";
		}
		else if (opCode.equals("G1")) {
			pt = -1;
			shareText = "我刚在星河影视挑战了一下对" + name + "看懂了有多少，成绩还不错，不服你也来试试？%shorturl%";
		} else if (opCode.equals("G2")) {
			// 看懂多少
			pt = -1;
			shareText = "我刚在星河影视挑战了一下对" + name + "看懂了有多少，成绩还不错，不服你也来试试？%shorturl%";
			name = name +":看懂多少";
		} else if (opCode.equals("C1") || opCode.equals("C2") || opCode.equals("C3") || opCode.equals("C4")) {
			// 电影衍生（壁纸（C1）、海报（C2）、剧照（C3）、微表情（C4））
			shareText = (TextUtils.isEmpty(url) ? "" : url) + " 更多精彩影片及电影素材尽在星河影视%shorturl%";
			// All four C codes share one path and differ only in pt: C3 is 1, C2 is 2, C1 is 3 and
			// C4 is 4. mid is cleared so no tid is sent, and a null name leaves pt at -1, so no pt
			// is sent either. For example, C2 with name X and an empty url gives pt 2, name X:官方海报
			// and a text that starts with a space.
			jspName = "C1.jsp";
			mid = null;
			if (name == null) {
			} else if (opCode.equals("C1")) {
				pt = 3;

				name = name +":官方壁纸";
			} else if (opCode.equals("C2")) {
				pt = 2;
				name = name +":官方海报";
			} else if (opCode.equals("C3")) {
				pt = 1;
				name = name +":经典剧照";
			}else if (opCode.equals("C4")) {
				pt = 4;
				name = name +":微表情";
			}
		}
		else if (opCode.equals("I1") || opCode.equals("C5")) {
			pt = -1;
			shareText = "我在星河影视查看" + name + "的信息和作品，十分丰富！想看就一起来吧！%shorturl%";
		}

		// Any code not handled above leaves shareText null and ends here, after the share has
		// already been logged.
		if (TextUtils.isEmpty(shareText)) {
			return;
		}
		ShareResponse shareResponse = new ShareResponse();
		HttpRequest httpRequest = new HttpRequestImpl(this, jspName, shareResponse, false,
				ApiUrls.SHARE_BASE_URL);
		if (!TextUtils.isEmpty(aid)) {
			httpRequest.addParam("aid", aid);
		}
		if (!TextUtils.isEmpty(mid)) {
			httpRequest.addParam("tid", mid);
		}
		if (pt > 0) {
			httpRequest.addParam("pt", String.valueOf(pt));
		}

		if (opCode.equals("F4")) {
			httpRequest.addParam("pic", url);
		}

		String sURL = null;
		try {
			// The request's parameter string is URL-decoded, and everything after its first four
			// characters becomes the link; if decoding throws, sURL stays null and only an error
			// toast is shown.
			sURL = URLDecoder.decode(httpRequest.getParamWithString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (sURL != null) {
			String urlStr = sURL.substring(4);
			LogUtil.i("BaseActivity", "url:" + urlStr);

			shareWithType(this, name, shareText, urlStr, sharePlatformType);
		} else {
			ToastUtil.show(this, "分享链接有误");
		}
	}

	/**
	 * 分享集合
	 * 
	 * @param sherName
	 *            分享标题
	 * @param des
	 *            分享描述
	 * @param url
	 *            分享链接
	 * @param sharePlatformType
	 *            分享形式
	 */
	public static void shareWithType(Context context, String sherName, String des, String url, int sharePlatformType) {
		// An empty description cancels the share. Platform values outside 0 to 7 match no case and
		// do nothing.
		if (TextUtils.isEmpty(des)) {
			return;
		}

		// 分享的内容
		String shareContent = des.replace("%shorturl%", "");
		// Each case first builds a two-entry map holding the stripped text plus url and a platform
		// label, passes it with film_details_share and the application instance to
		// com.umeng.a.g.a, and then calls the matching ShareManager method. Cases 1, 2, 6 and 7
		// catch and print any exception from the share call, while cases 0, 3, 4 and 5 let it
		// propagate.
		switch (sharePlatformType) {
		case 0:
			HashMap<String, String> hMapWeiBO = new HashMap<String, String>();
			hMapWeiBO.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapWeiBO.put("分享的平台", "新浪微博");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapWeiBO);
			ShareManager.getInstance(context).shareToSinaWeibo(sherName, shareContent, url);
			break;
		case 1:
			HashMap<String, String> hMapWeiChat = new HashMap<String, String>();
			hMapWeiChat.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapWeiChat.put("分享的平台", "微信好友");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapWeiChat);
			try {
				ShareManager.getInstance(context).shareToWeChat(sherName, shareContent, url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			HashMap<String, String> hMapWeiFriend = new HashMap<String, String>();
			hMapWeiFriend.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapWeiFriend.put("分享的平台", "微信朋友圈");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapWeiFriend);
			try {
				ShareManager.getInstance(context).shareToWeChatMoments(sherName, shareContent, url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			HashMap<String, String> hMapQQ = new HashMap<String, String>();
			hMapQQ.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapQQ.put("分享的平台", "qq");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapQQ);
			// QQ and Qzone receive a fixed icon address from ApiUrls and a ShareCallback bound to
			// the context.
			ShareManager.getInstance(context).shareToQQ(sherName, shareContent, ApiUrls.SHARE_ICON_URL, url, new ShareCallback(context));
			break;
		case 4:
			HashMap<String, String> hMapQQZone = new HashMap<String, String>();
			hMapQQZone.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapQQZone.put("分享的平台", "qq空间");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapQQZone);
			ShareManager.getInstance(context).shareToQzone(sherName, shareContent, ApiUrls.QZONE_SHARE_ICON_URL, url, new ShareCallback(context));
			break;
		case 5:
			HashMap<String, String> hMapTencentWB = new HashMap<String, String>();
			hMapTencentWB.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapTencentWB.put("分享的平台", "腾讯微博");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapTencentWB);
			WeiboShareCallback callback = new WeiboShareCallback(context);
			// This platform gets only the content text and the icon; sherName and url are not
			// passed.
			ShareManager.getInstance(context).shareToTencentWeibo(shareContent, ApiUrls.SHARE_ICON_URL, callback);
			break;
		case 6:
			HashMap<String, String> hMapEmail = new HashMap<String, String>();
			hMapEmail.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapEmail.put("分享的平台", "邮箱");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapEmail);
			try {
				// Email gets the title and text, and SMS gets only the text with an empty first
				// argument; neither receives url separately.
				ShareManager.getInstance(context).shareByEmail(sherName, shareContent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			HashMap<String, String> hMapMail = new HashMap<String, String>();
			hMapMail.put("影片详情", des.replace("%shorturl%", "") + url);
			hMapMail.put("分享的平台", "短信");
			com.umeng.a.g.a(YodApplication.getInstance(), "film_details_share", hMapMail);
			try {
				ShareManager.getInstance(context).shareBySms("", shareContent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	/**
	 * Toggles a popup at the bottom of parent and swaps the right title icon to match. A null
	 * popup does nothing, and iv_title_right has to exist whenever popupWindow is non-null.
	 */
	protected void dissmisPopu(View parent, PopupWindow popupWindow) {
		if(popupWindow!=null){
			if(popupWindow.isShowing()){
				iv_title_right.setImageResource(R.drawable.selector_share);
				popupWindow.dismiss();
			}else{
				popupWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);
				iv_title_right.setImageResource(R.drawable.share_drawable);
			}
		}
	}
	/**
	 * 给popup设置前景背景
	 */
	public void setPopuShare(){
		// Builds the share popup with five rows tagged 0 to 4, the same numbers as
		// sharePlatformType cases 0 to 4 in shareWithType, all using shareClickListener. It has to
		// run before dissmisPopuShare, which uses popup2 without a null check.
		View popupView =LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
		TextView tv_popup_cancle = (TextView) popupView.findViewById(R.id.tv_popup_cancle);
		RelativeLayout rl_share1 = (RelativeLayout)popupView.findViewById(R.id.rl_share1);
		rl_share1.setTag(0);
		rl_share1.setOnClickListener(shareClickListener);
		RelativeLayout rl_share2 = (RelativeLayout)popupView.findViewById(R.id.rl_share2);
		rl_share2.setTag(1);
		rl_share2.setOnClickListener(shareClickListener);
		RelativeLayout rl_share3 = (RelativeLayout)popupView.findViewById(R.id.rl_share3);
		rl_share3.setTag(2);
		rl_share3.setOnClickListener(shareClickListener);
		RelativeLayout rl_share4 = (RelativeLayout)popupView.findViewById(R.id.rl_share4);
		rl_share4.setTag(3);
		rl_share4.setOnClickListener(shareClickListener);
		RelativeLayout rl_share5 = (RelativeLayout)popupView.findViewById(R.id.rl_share5);
		rl_share5.setTag(4);
		rl_share5.setOnClickListener(shareClickListener);
		popup2 = new SharePopupWindow(this, popupView);
		// A non-null background is set so that the platform PopupWindow honours outside touches;
		// together with setOutsideTouchable, a tap outside the popup closes it.
		popup2.setBackgroundDrawable(new BitmapDrawable(getResources()));
		// 设置允许在外点击消失
		popup2.setOutsideTouchable(true);
		// 使其聚焦
		popup2.setFocusable(true);
		// 取消按钮监听
		tv_popup_cancle.setOnClickListener(new SharePopupCloseListener(this));
	}
	
	/**
	 * 分享监听，（子类可根据自己当前的context和需求重写该方法，和给tag标记对应的分享位置）
	 * @param tag
	 * @param v
	 */
	public void shareEvent(int tag,View v){}
	
	/**
	 * 分享监听
	 */
	View.OnClickListener shareClickListener = new ShareClickListener(this);
	/**
	 * Shows popup2 at the bottom of parent when it is hidden and dismisses it when it is showing;
	 * popup2 stays null until setPopuShare has run.
	 */
	public void dissmisPopuShare(View parent) {
		if(popup2.isShowing()){
			popup2.dismiss();
		}else{
			popup2.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
	}
	/**
	 * 获取当前正在运行的Activity名
	 * 
	 * @param context
	 * @return
	 */
	String getTopActivity(Context context) {
		// Requests at most one running task and returns the class name of its top activity, or
		// null when that entry is null; on newer platform versions, getRunningTasks returns only
		// this app's own tasks.
		String top = null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
		ActivityManager.RunningTaskInfo info = list.get(0);
		if (info != null) {
			top = info.topActivity.getClassName();
		}
		return top;
	}
	/**从数据库获取位置**/
	public int getPositionFromDB(int c_id) {
		try {
			// Finds the first MovieOffLineDBvo row whose mvId equals c_id and returns its time
			// point; -1 is returned both when no row matches and when the query throws.
			QueryBuilder<MovieOffLineDBvo, ?> queryBuilder = myApp.getDatabaseHelper().getDao(MovieOffLineDBvo.class).queryBuilder();
			Where<MovieOffLineDBvo, ?> where = queryBuilder.where();
			int maxId = c_id;
			where.eq("mvId", maxId);
			List<MovieOffLineDBvo> list = queryBuilder.query();
			if (list != null&&list.size()>0) {
				// 如果有该id说明之前播放过 该集
				return list.get(0).getTimePoint();
			}
		} catch (Exception e) {
			LogUtil.e(YOD_TAG, "查询播放记录失败");
			e.printStackTrace();
		}
		return -1;
	}
	/**保存位置到数据库**/
	public void savePositionToDB(int c_id, int pos) {
		try {
			// Upserts by mvId. When rows exist, only the first is updated with the new position
			// and the current time; otherwise a new row is created. Any database error is printed
			// and dropped, so the caller gets no signal.
			Dao<MovieOffLineDBvo, Integer> lineQD = myApp.getDatabaseHelper().getDao(MovieOffLineDBvo.class);
			QueryBuilder<MovieOffLineDBvo, Integer> queryBuilder = lineQD.queryBuilder();
			Where<MovieOffLineDBvo, Integer> where = queryBuilder.where();
			int maxId = c_id;
			where.eq("mvId", maxId);
			List<MovieOffLineDBvo> list = queryBuilder.query();
			if (list != null&&list.size()!=0) {
                 // 说明该id存在，更新
				MovieOffLineDBvo movieOffLineDBvo = list.get(0);
				movieOffLineDBvo.setTimePoint(pos);
				movieOffLineDBvo.setSystemTime(System.currentTimeMillis());
				lineQD.update(movieOffLineDBvo);
			} else {
				// 如果没有该id 说明没有该播放记录，添加
				lineQD.create(new MovieOffLineDBvo(c_id, pos,System.currentTimeMillis()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**删除 历史数据**/
	public void deleteHistoryFromDB(int c_id) {
		try {
			// Deletes only the first row whose mvId matches c_id, so any further duplicates
			// remain; no match, or a failed query, leaves the table unchanged.
			Dao<MovieOffLineDBvo, Integer> lineQD = myApp.getDatabaseHelper().getDao(MovieOffLineDBvo.class);
			QueryBuilder<MovieOffLineDBvo, Integer> queryBuilder = lineQD.queryBuilder();
			Where<MovieOffLineDBvo, Integer> where = queryBuilder.where();
			int maxId = c_id;
			where.eq("mvId", maxId);
			List<MovieOffLineDBvo> list = queryBuilder.query();
			if (list != null&&list.size()!=0) {
				lineQD.delete(list.get(0));
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
