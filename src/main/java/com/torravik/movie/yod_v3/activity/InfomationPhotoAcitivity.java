/*
 * Shows a swipeable image gallery built from a comma-separated "urls" intent extra, opening at the
 * "position" extra, with a share button in the title bar and a bottom popup of actions.
 * findViewById builds the GalleryAdapter and the pager, and setListener wires page clicks and the
 * share button. processLogic builds the popup, whose cancel, save and wallpaper views route to
 * onClick. Saving downloads on a new thread that reports to messageHandler, and the wallpaper
 * action requires login before opening PhotoClipAty. The public static fields fullScreen and
 * touchListener are reachable from other classes, and setFullScreenMode hides or shows the top
 * bar.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.TouchView.TouchEventListener;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie_v3.GalleryWidget.GalleryAdapter;
import com.torravik.movie_v3.GalleryWidget.GalleryViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class InfomationPhotoAcitivity extends BaseActivity implements View.OnClickListener {
	PopupWindow sharePopup;

	private GalleryViewPager galleryPager;
	private String[] imageUrls;
	private RelativeLayout topBar;
	Bitmap loadedBitmap, placeholderBitmap;
	private ArrayList<Integer> pendingIds = new ArrayList<Integer>();
	/**
	 * Index into imageUrls used by the save and wallpaper actions; unlike shareEvent, these
	 * actions read this field rather than the pager's current item.
	 */
	int currentIndex;

	public static Boolean fullScreen = false;
	public static TouchEventListener touchListener;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InfomationPhotoAcitivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InfomationPhotoAcitivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.infomation_photo);
	}

	@Override
	protected void findViewById() {

		
		// Defaults to the first image when the position extra is missing.
		int position = this.getIntent().getIntExtra("position", 0);
		String photourls = getIntent().getStringExtra("urls");
		placeholderBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.defaultimage_picture);

		touchListener = new PhotoTouchListener(this);
		
		topBar = (RelativeLayout) findViewById(R.id.top_bar);

		// The urls extra must be present, since split is called on it directly; "a.jpg,b.jpg"
		// gives two entries, and split drops trailing empty parts such as the one in "a,b,".
		imageUrls = photourls.split(",");
		ArrayList<String> viewArray = new ArrayList<String>();
		Collections.addAll(viewArray, imageUrls);
		MovieDetailPhotoActivity.isSharePhoto = false;
		GalleryAdapter galleryAdapter = new GalleryAdapter(this, viewArray);
		galleryAdapter.setOnItemChangeListener(new GalleryItemChangeListener(this));

		
		galleryPager = (GalleryViewPager)findViewById(R.id.viewPager);
		// Keeps up to three pages on each side of the current one alive.
		galleryPager.setOffscreenPageLimit(3);
		galleryPager.setAdapter(galleryAdapter);
		// Set after setAdapter so the pager already has pages to move to.
		galleryPager.setCurrentItem(position);
	}

	@Override
	protected void setListener() {
		galleryPager.setPageClickListener(new PhotoPageClickListener(this));

		this.tv_title.setText("资讯组图");
		iv_title_right.setImageResource(R.drawable.btn_share);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setOnClickListener(new ShareClickListener2(this));
	}

	@Override
	protected void processLogic() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.movie_detail_popu_share_sina, null);

		sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, -2, false);
		// PopupWindow on older platform versions dismisses on an outside touch only when a
		// background is set, so an empty BitmapDrawable is given.
		sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		sharePopup.setOutsideTouchable(true);
		sharePopup.setFocusable(true);

		sharePopup.setOnDismissListener(new PopupDismissListener(this));

		View shareWeService = view.findViewById(R.id.movie_detail_popu_share_sina_weService);
		shareWeService.setVisibility(View.GONE);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.movie_detail_popu_share_sina_layout);
		View shareCancel = view.findViewById(R.id.movie_detail_popu_share_sina_cancel);
		View saveOrClip = view.findViewById(R.id.movie_detail_popu_share_sina_saveOrClip);
		View upHeader = view.findViewById(R.id.movie_detail_popu_share_sina_upHeader);
		
		shareCancel.setOnClickListener(this);
		saveOrClip.setOnClickListener(this);
		upHeader.setOnClickListener(this);
		layout.setOnClickListener(new PopupClickListener(this));
		
		setPopuShare();
	}

	@Override
	public void shareEvent(int shareType, View v) {
		// Shares only when the pager's current item indexes a loaded URL; shareType 0 first gives
		// ShareManager a Weibo API instance, and the title bar text is used as the title.
		int len = imageUrls != null ? imageUrls.length : 0;
		if (len > 0) {
			int currentItem = galleryPager.getCurrentItem();
			if (currentItem >= 0 && currentItem < len) {
				String currentUrl = imageUrls[currentItem];
				String title = tv_title.getText().toString();
				if (shareType == 0) {
					ShareManager shareManager = ShareManager.getInstance(this);
					IWeiboShareAPI weiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
					shareManager.setWeiboApi(weiboAPI);
				}
				shareSnippetWithType("F4", null, null, title, shareType, currentUrl, "", "");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.movie_detail_popu_share_sina_cancel:
			// Cancel closes both the action popup and the share popup.
			dissmisPopu(v, sharePopup);
			dissmisPopuShare(v);
			break;
		case R.id.movie_detail_popu_share_sina_saveOrClip: {// 保存图片
			String url = imageUrls[currentIndex];
			// 图片保存
			new Thread(new PhotoDownloadTask(messageHandler,url)).start();
    		dissmisPopu(v, sharePopup);
    	}   
		break;
		
		case R.id.movie_detail_popu_share_sina_upHeader: {// 上传为电影壁纸
			// A login state of "0" sends the user to the login screen instead of clipping.
			if(UserUtil.getLoginState(InfomationPhotoAcitivity.this).equals("0")){
				ScreenUtil.showLogin(InfomationPhotoAcitivity.this);
				return;
			}
			if (TextUtils.isEmpty(imageUrls[currentIndex])) {
				ToastUtil.show(getApplicationContext(),"壁纸数据异常");
				return;
			}
			
			Intent intent= new Intent();
			intent.setClass(getApplicationContext(), PhotoClipAty.class);
			intent.putExtra("from","3");
			intent.putExtra("ISHEADERorPAPER", "paper");
			intent.putExtra("path",imageUrls[currentIndex]);
			startActivity(intent);
			
			dissmisPopu(v, sharePopup);
    	}   
		break;
		
		default:
			break;
		}
	}

	public final void setFullScreenMode(Boolean fullScreenMode) {
		if (fullScreenMode) {
			topBar.setVisibility(View.GONE);
		} else {
			topBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Created during field initialization, before findViewById or onClick can hand it to a
	 * PhotoDownloadTask.
	 */
	Handler messageHandler = new MainHandler(this);

}
