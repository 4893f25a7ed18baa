/*
 * Pages through information articles held as InformationDetailFrag pages of a DetailPagerAdapter,
 * opening at the one whose id matches the "id" extra. processLogic reads the parallel ids, urls
 * and titles arrays from the intent, fills the adapter through loadPages and logs an open event to
 * Umeng. The title-bar button shares the current page. The back key and onPause both ask the
 * current fragment to hide its custom view, and a back press is consumed when that call returns
 * true.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.DetailPagerAdapter;
import com.torravik.movie.yod_v3.fragment.InformationDetailFrag;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.view.Pager;

import java.util.HashMap;

public class InformationDetailActivity extends BaseActivity  {
	public Pager pager;
	public FrameLayout pagerContainer;

	private String[] ids;
	private String[] urls;
	private String[] titles;
	private String currentId;

	DetailPagerAdapter pagerAdapter;
	int currentIndex;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.big_picture_viewpage);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InformationDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void findViewById() {
		this.pager = (Pager) findViewById(R.id.picture_pager);
		this.pagerContainer = (FrameLayout) findViewById(R.id.pager_container);

		pager.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	@Override
	protected void setListener() {
		iv_title_right.setImageResource(R.drawable.btn_title_share);
		iv_title_right.setVisibility(View.VISIBLE);
		iv_title_right.setOnClickListener(new DetailShareClickListener(this));
	}

	@Override
	protected void processLogic() {
		Intent intent = this.getIntent();
		currentId = intent.getStringExtra("id");
		ShareWay = 5;
		basemvid = currentId;
		
		ids = intent.getStringArrayExtra("ids");
		urls = intent.getStringArrayExtra("urls");
		titles = intent.getStringArrayExtra("titles");

		LogUtil.info(YOD_TAG, "id : " + currentId);

		pager = (Pager) findViewById(R.id.picture_pager);
		pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
		// The page listener and the adapter are attached before loadPages adds pages and moves to
		// the start index.
		pager.setOnPageChangeListener(new DetailPageListener(this));
		pager.setAdapter(pagerAdapter);
		loadPages();
		setPopuShare();
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("资讯ID", ""+currentId);
	    MobclickAgent.onEvent(mContext, "Open_information", map);
		
	}
	
	/**
	 * Each id must parse as an int and have a url at the same index, or parsing or indexing
	 * throws. With ids {"7","9","12"} and id "9" the pager opens at index 1; with no match it
	 * stays at 0. A null ids array leaves the pager empty.
	 */
	private void loadPages() {
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				String aids = ids[i];
				if (currentId.equals(aids)) {
					currentIndex = i;
				}
				int type = 2;
				pagerAdapter.addPage(type,Integer.parseInt(ids[i]),ids, urls[i], "", null);
			}
			pager.setCurrentItem(currentIndex);
		}
	}

	@Override
	public void shareEvent(int shareType, View v) {
		int currentItem = pager.getCurrentItem();
		if (currentItem < 0 && currentItem >= urls.length) {
			return;
		}
		String currentUrl = urls[currentItem];
		// The title falls back to empty when titles is missing or shorter than the current index.
		String title = "";
		if (titles != null && currentItem < titles.length) {
			title = titles[currentItem];
		}

		// shareType 0 first gives ShareManager a Weibo API instance; the shared id comes from the
		// currentIndex field, while the URL and title follow the pager's item.
		if (shareType == 0) {
			ShareManager shareManager = ShareManager.getInstance(this);
			IWeiboShareAPI weiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
			shareManager.setWeiboApi(weiboAPI);
		}
		// 分享资讯
		shareSnippetWithType("F5", null, null, title, shareType, currentUrl,ids[currentIndex], "");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	//当前页数
        	int position = pager.getCurrentItem();
        	int count = pagerAdapter.getCount();
        	// Out-of-range positions skip the fragment and fall through to the default back
        	// handling.
        	if (position < 0 || position >= count) {
        		return super.onKeyDown(keyCode, event);
        	}
        	InformationDetailFrag fragment = (InformationDetailFrag)pagerAdapter.getItem(position);
        	boolean result = fragment.hideCustomView();
        	// A true result from hideCustomView consumes the back press, so the activity stays
        	// open.
        	if (result) {
        		return true;
        	}
        }
        return super.onKeyDown(keyCode, event);
	}
	
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("InformationDetailActivity");
			MobclickAgent.onPause(this);
			// Also hides the current fragment's custom view when the activity pauses, ignoring the
			// result.
			int position = pager.getCurrentItem();
			int count = pagerAdapter.getCount();
			if (position < 0 || position >= count) {
				return;
			}
			
			InformationDetailFrag fragment = (InformationDetailFrag)pagerAdapter.getItem(position);
			fragment.hideCustomView();
		}
}
